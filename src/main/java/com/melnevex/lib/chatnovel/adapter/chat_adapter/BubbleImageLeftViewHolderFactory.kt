/*
 * A stateless singleton factory that maps a context, item view and reader config to a new
 * BubbleImageLeftViewHolder.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageLeftViewHolder

internal object BubbleImageLeftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleImageLeftViewHolder {
    /**
     * The item view must be non-null here, and each call allocates a separate holder.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleImageLeftViewHolder {
        return BubbleImageLeftViewHolder(context, itemView, config)
    }
}
