/*
 * A singleton factory, typed as a three-argument function, that produces a
 * BubbleCancelCalledViewHolder bound to the supplied item view and config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder

internal object BubbleCancelCalledViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleCancelCalledViewHolder {
    /**
     * Nothing is stored between calls; each invocation constructs a separate holder.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleCancelCalledViewHolder {
        return BubbleCancelCalledViewHolder(context, itemView, config)
    }
}
