/*
 * A stateless singleton, callable as a plain function, that builds a new
 * BubbleAdsBannerLeftViewHolder from a context, a view and reader config.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.content.Context
import android.view.View
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleAdsBannerLeftViewHolder

internal object BubbleAdsBannerLeftViewHolderFactory : (Context, View?, ReaderConfigV2) -> BubbleAdsBannerLeftViewHolder {
    /**
     * Unlike the other factories here, the view parameter is nullable, and a null is passed
     * straight to the holder.
     */
    override fun invoke(context: Context, parent: View?, config: ReaderConfigV2): BubbleAdsBannerLeftViewHolder {
        return BubbleAdsBannerLeftViewHolder(context, parent, config)
    }
}
