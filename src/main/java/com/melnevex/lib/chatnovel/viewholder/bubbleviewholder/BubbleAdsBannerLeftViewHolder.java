/*
 * Left-side ad banner bubble holder that adds nothing to BaseBubbleAdsBannerViewHolder. Its two
 * constructors, one taking view attributes and one taking an item view and reader config, pass
 * their arguments straight through.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BubbleAdsBannerLeftViewHolder extends BaseBubbleAdsBannerViewHolder {

    public BubbleAdsBannerLeftViewHolder(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleAdsBannerLeftViewHolder(@NotNull Context context, @Nullable View itemView, @NotNull ReaderConfigV2 config) {
        super(context, itemView, config);
    }
}
