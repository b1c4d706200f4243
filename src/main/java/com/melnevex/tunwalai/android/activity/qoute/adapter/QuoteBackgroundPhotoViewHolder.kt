/*
 * Shows one bundled drawable as a background row and, when it is tapped, reports that same
 * resource id to the adapter's callback as OnBackgroundSelected.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteItem
import com.melnevex.tunwalai.android.databinding.ItemQuoteBackgroundListBinding

class QuoteBackgroundPhotoViewHolder(private val binding: ItemQuoteBackgroundListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ShareQuoteItem.BackgroundPhoto, onActionListener: (QuoteBackgroundActionListener) -> Unit) {
        binding.imageViewQuoteBackground.setImageResource(item.background)
        // The listener is reset on every bind, so a recycled view reports its latest item's
        // drawable.
        itemView.setOnClickListener {
            onActionListener.invoke(QuoteBackgroundActionListener.OnBackgroundSelected(item.background))
        }
    }
}
