/*
 * A stateless function object that creates a BubbleCalledViewHolder for a given context, item view
 * and reader config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder

internal object BubbleCalledViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleCalledViewHolder {
    /**
     * Every call returns a new instance with the three arguments passed through in the same order.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleCalledViewHolder {
        return BubbleCalledViewHolder(context, itemView, config)
    }
}
