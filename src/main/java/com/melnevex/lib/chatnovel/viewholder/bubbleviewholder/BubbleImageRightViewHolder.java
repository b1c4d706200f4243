/*
 * Right-side image bubble holder with no behaviour of its own; its constructor passes context,
 * item view and config to BaseBubbleImageViewHolder.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

import org.jetbrains.annotations.NotNull;

public class BubbleImageRightViewHolder extends BaseBubbleImageViewHolder {

    public BubbleImageRightViewHolder(Context context, View itemView, @NotNull ReaderConfigV2 config) {
        super(context, itemView, config);
    }
}
