/*
 * A singleton function object that builds a BubbleTextRightHolder from a context, an item view and
 * reader config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextRightHolder

internal object BubbleTextRightHolderFactory : (Context, View, ReaderConfigV2) -> BubbleTextRightHolder {
    /**
     * Each call constructs a separate holder, with the arguments forwarded in their declared
     * order.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleTextRightHolder {
        return BubbleTextRightHolder(context, itemView, config)
    }
}
