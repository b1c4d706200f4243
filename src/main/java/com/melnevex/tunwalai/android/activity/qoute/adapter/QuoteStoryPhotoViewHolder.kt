/*
 * Loads a story image from its URL into a background row with Glide, and reports that same URL
 * through OnStoryPhotoSelected when the row is tapped.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteItem
import com.melnevex.tunwalai.android.databinding.ItemQuoteBackgroundListBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class QuoteStoryPhotoViewHolder(private val binding: ItemQuoteBackgroundListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ShareQuoteItem.StoryPhoto, onActionListener: (QuoteBackgroundActionListener) -> Unit) {
        // If loading fails, the ic_place_holder drawable is shown instead, but a tap still reports
        // the original URL.
        Glide.with(itemView).load(item.imageUrl).apply(RequestOptions().error(R.drawable.ic_place_holder))
            .into(binding.imageViewQuoteBackground)

        itemView.setOnClickListener {
            onActionListener.invoke((QuoteBackgroundActionListener.OnStoryPhotoSelected(item.imageUrl)))
        }
    }
}
