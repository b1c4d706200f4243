/*
 * A stateless function-typed singleton that produces a BubbleJoystagramleftViewHolder for the
 * given context, item view and reader config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramleftViewHolder

internal object BubbleJoystagramleftViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleJoystagramleftViewHolder {
    /**
     * The lowercase "left" matches the holder class name, which must stay in sync if either is
     * renamed.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleJoystagramleftViewHolder {
        return BubbleJoystagramleftViewHolder(context, itemView, config)
    }
}
