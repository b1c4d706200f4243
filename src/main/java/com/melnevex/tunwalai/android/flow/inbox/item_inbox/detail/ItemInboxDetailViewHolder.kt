package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.tunwalai.android.databinding.VhItemInboxDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.utils.toDp

class ItemInboxDetailViewHolder(private val binding: VhItemInboxDetailBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Built lazily once per holder with rounded corners, then reused as the Glide placeholder
     * while each image loads.
     */
    private val placeHolderImage: Drawable by lazy {
        val bitmap = BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_place_holder)
        RoundedBitmapDrawableFactory.create(itemView.resources, bitmap).apply {
            cornerRadius = toDp(4).toFloat()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: InboxItemDetail) {
        Glide.with(itemView).load(item.itemImageUrl)
            .apply(RequestOptions().placeholder(placeHolderImage))
            .into(binding.imageViewItem)

        // The item's title, then its amount prefixed with "x ", so an amountDisplay of 3 shows "กุญแจ x 3". It is
        // built by concatenation, which is why the lint check is suppressed.
        binding.textViewItem.text = "${item.title} x ${item.amountDisplay}"
    }
}
