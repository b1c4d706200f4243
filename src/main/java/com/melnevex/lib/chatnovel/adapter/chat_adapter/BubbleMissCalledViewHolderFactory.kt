/*
 * A singleton factory, usable wherever a three-argument function is expected, that builds a
 * BubbleMissCalledViewHolder from context, view and config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder

internal object BubbleMissCalledViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleMissCalledViewHolder {
    /**
     * A fresh holder is returned per invocation; the inputs are forwarded without change.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleMissCalledViewHolder {
        return BubbleMissCalledViewHolder(context, itemView, config)
    }
}
