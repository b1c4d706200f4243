/*
 * A function-typed singleton that constructs a BubbleImageLeftViewHolder from a context, an item
 * view and reader config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageLeftViewHolder

internal object BubbleImageLeftViewHolderAltFactory : (Context, View, ReaderConfigV2) -> BubbleImageLeftViewHolder {
    /**
     * Builds the same holder class from the same arguments as BubbleImageLeftViewHolderFactory, so
     * the two produce equivalent results.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleImageLeftViewHolder {
        return BubbleImageLeftViewHolder(context, itemView, config)
    }
}
