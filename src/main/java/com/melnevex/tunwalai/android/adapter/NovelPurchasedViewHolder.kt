/*
 * Fills one purchased-item row from a PurchasedItemModel, setting the exclusive badge, story
 * title, writer line, cover image, click handler and content-type icon. Every field is set again
 * on each call because RecyclerView reuses holders for different items.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.databinding.ItemNovelPurchasedListBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class NovelPurchasedViewHolder(
        val binding: ItemNovelPurchasedListBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(itemlistener: NovelItemPurchasedAdapter.Itemlistener?, data: PurchasedItemModel)  {
        binding.badgeExclusive.run {
            // Only NoneExclusive hides the badge. A null exclusiveType falls into the else branch,
            // so the badge stays visible, and resource 0 then leaves it without an image.
            this.visibility = when (data.exclusiveType) {
                ExclusiveType.NoneExclusive -> View.GONE
                else -> View.VISIBLE
            }
            this.setImageResource(data.exclusiveType?.drawableRes ?: 0)
        }
        binding.textViewNovelName.text = data.storySubject
        // A null isMemberDeleted takes the else branch, as false does.
        when (data.isMemberDeleted) {
            true -> {
                binding.textViewNovelWriterName.run {
                    text = itemView.context.getString(R.string.message_deleted_account)
                    // The italic style is applied on top of the view's current typeface.
                    setTypeface(this.typeface, Typeface.ITALIC)
                }
            }
            else -> {
                binding.textViewNovelWriterName.text = data.writerDisplayName
                // Resetting to normal undoes the italic left by a deleted-account item that this
                // recycled view showed earlier.
                binding.textViewNovelWriterName.setTypeface(Typeface.create(binding.textViewNovelWriterName.typeface, Typeface.NORMAL), Typeface.NORMAL)
            }
        }
        // The placeholder is shown until the cover finishes loading or if it fails to load.
        Glide.with(itemView.context).load(data.storyImageUrl).apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(binding.imageViewNovelThumbnail)
        // Each bind replaces the previous listener, so a tap reports the item currently bound, not
        // one from an earlier use of the view.
        itemView.setOnClickListener {
            itemlistener?.itemClick(data)
        }
        // The icon is always the novel type, whatever the item.
        binding.imageViewContentType.setImageResource(R.drawable.ic_content_novel)
    }
}
