/*
 * A singleton three-argument function that constructs a BubbleJoystagramRightViewHolder from a
 * context, an item view and reader config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramRightViewHolder

internal object BubbleJoystagramRightViewHolderFactory : (Context, View, ReaderConfigV2) -> BubbleJoystagramRightViewHolder {
    /**
     * Holds no state: the holder receives exactly the given arguments, and a distinct instance
     * comes back on every call.
     */
    override fun invoke(context: Context, itemView: View, config: ReaderConfigV2): BubbleJoystagramRightViewHolder {
        return BubbleJoystagramRightViewHolder(context, itemView, config)
    }
}
