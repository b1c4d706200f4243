/*
 * Right-side ad banner bubble holder; both constructors hand their arguments unchanged to
 * BaseBubbleAdsBannerViewHolder, with no added behaviour.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;

public class BubbleAdsBannerRightViewHolder extends BaseBubbleAdsBannerViewHolder {

    public BubbleAdsBannerRightViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleAdsBannerRightViewHolder(Context context, View itemView, ReaderConfigV2 config) {
        super(context, itemView, config);
    }
}
