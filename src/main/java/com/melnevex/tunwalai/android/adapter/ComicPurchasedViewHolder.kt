/*
 * Binds one purchased comic entry to a recycled list row. It fills the exclusivity badge, title,
 * writer line and a Glide-loaded thumbnail with a placeholder, and sets a fixed comic content-type
 * icon. Tapping the row hands the same data object to the optional listener.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.databinding.ItemNovelPurchasedListBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class ComicPurchasedViewHolder(private val binding: ItemNovelPurchasedListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(itemlistener: ComicItemPurchasedAdapter.Itemlistener?, data: PurchasedItemModel) {
        // The badge stays visible for any value other than NoneExclusive, including a null
        // exclusiveType. In that null case the next line sets resource 0, which leaves the image
        // empty.
        binding.badgeExclusive.isVisible = data.exclusiveType != ExclusiveType.NoneExclusive
        binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)
        binding.textViewNovelName.text = data.storySubject
        if (data.isMemberDeleted) {
            binding.textViewNovelWriterName.text = itemView.context.getString(R.string.message_deleted_account)
            binding.textViewNovelWriterName.setTypeface(binding.textViewNovelWriterName.typeface, Typeface.ITALIC)
        } else {
            binding.textViewNovelWriterName.text = data.writerDisplayName
            // Rebuilding the typeface as NORMAL clears any italic left on this recycled view by an
            // earlier deleted-account row. Passing only the style to setTypeface would not remove
            // it.
            binding.textViewNovelWriterName.setTypeface(Typeface.create(binding.textViewNovelWriterName.typeface, Typeface.NORMAL))
        }
        Glide.with(itemView.context)
            .load(data.storyImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .into(binding.imageViewNovelThumbnail)
        // With a null listener the row still takes the click, but nothing happens.
        itemView.setOnClickListener { itemlistener?.itemClick(data) }
        binding.imageViewContentType.setImageResource(R.drawable.ic_comic)
    }
}
