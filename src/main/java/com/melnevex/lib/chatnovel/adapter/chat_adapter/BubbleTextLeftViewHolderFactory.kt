/*
 * A stateless singleton, callable as a function, that returns a new BubbleTextLeftViewHolder for a
 * context, item view and config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

internal object BubbleTextLeftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleTextLeftViewHolder {
    /**
     * The non-null item view and config are passed straight through, and nothing is reused across
     * calls.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleTextLeftViewHolder {
        return BubbleTextLeftViewHolder(context, itemView, config)
    }
}
