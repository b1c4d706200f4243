/*
 * A singleton function object that yields a BubbleImageRightViewHolder for the chat adapter from a
 * context, view and config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageRightViewHolder

internal object BubbleImageRightViewHolderAltFactory : (Context, View, ReaderConfigV2) -> BubbleImageRightViewHolder {
    /**
     * This has the same class and arguments as BubbleImageRightViewHolderFactory, so callers get
     * identical holder types from either.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleImageRightViewHolder {
        return BubbleImageRightViewHolder(context, itemView, config)
    }
}
