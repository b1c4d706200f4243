/*
 * A function-typed singleton that creates a BubbleTextLeftViewHolder from a context, an item view
 * and reader configuration.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder

internal object BubbleTextLeftViewHolderAltFactory : (Context, View, ReaderConfigV2) -> BubbleTextLeftViewHolder {
    /**
     * This matches BubbleTextLeftViewHolderFactory exactly in the class built and the arguments
     * passed.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleTextLeftViewHolder {
        return BubbleTextLeftViewHolder(context, itemView, config)
    }
}
