/*
 * A singleton function object that builds a fresh BubbleAdsBannerRightViewHolder for the chat
 * adapter from context, item view and reader config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerRightViewHolder

internal object BubbleAdsBannerRightViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleAdsBannerRightViewHolder {
    /**
     * Each call returns a new holder; the arguments are passed through unchanged and nothing is
     * cached.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleAdsBannerRightViewHolder {
        return BubbleAdsBannerRightViewHolder(context, itemView, config)
    }
}
