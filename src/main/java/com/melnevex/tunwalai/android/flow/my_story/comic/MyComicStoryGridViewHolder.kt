/*
 * Fills one grid cell from a nullable MyComicStoryModel: cover image, exclusive badge, title with
 * a content-type icon, end marker, chapter count, and a cover overlay for status. Every view is
 * set on each bind because recycled cells keep what the last story set. Clicks report the adapter
 * position and the story id as a string.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryGridBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class MyComicStoryGridViewHolder(private val binding: VhNovelWriteStoryGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(
            model: MyComicStoryModel?,
            listener: OnItemClickListener<String>?
    ) {
        // Cover Story
        Glide.with(itemView)
                .load(model?.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder).centerCrop())
                .into(binding.imageViewCover)

        binding.badgeExclusive.apply {
            // The badge shows for any exclusive type other than NoneExclusive, with the image
            // taken from that type.
            visibility = if (model?.exclusiveType != ExclusiveType.NoneExclusive) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setImageResource(model?.exclusiveType?.drawableRes ?: 0)
        }

        // Title
        binding.textViewStoryName.text = model?.title

        // Type
        (model?.displayContentType ?: DisplayContentType.Comic).let {
            // Only a start (left) drawable is set; a null displayContentType falls back to the
            // Comic icon.
            binding.textViewStoryName.setCompoundDrawablesWithIntrinsicBounds(
                    it.drawableRes,
                    0,
                    0,
                    0
            )
        }

        // Click if have listener
        itemView.setOnClickListener {
            // The position is read when the click happens rather than at bind time, so it follows
            // moves; a null storyId sends an empty string.
            listener?.onItemClick(
                    bindingAdapterPosition,
                    model?.storyId?.toString().orEmpty()
            )
        }

        // 'Status as end'
        binding.imageViewEnd.visibility = when (model?.isEnd == true) {
            // A null model or a null isEnd counts as false, which hides the end marker.
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Chapter Count
        "จำนวนตอน: ${NumberUtils.getNumberFormat(model?.chapterCount ?: 0)}".also {
            // A null model or null chapterCount is formatted as 0.
            binding.textViewNovelChapterCount.text = it
        }

        model?.run {
            when {
                // The order of these checks matters: isClosingPurchase wins over any status, so a
                // story that is closing its purchase and also has status 0 shows the closing
                // overlay.
                isClosingPurchase -> {
                    binding.layoutCoverImg.root.visible()
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_prevent_publish)
                    binding.layoutCoverImg.textViewCoverDetail.text = "ปิดการขาย"
                    // The overlay icon is tinted white in each shown branch, so every branch sets
                    // the same tint.
                    binding.layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.white)
                    )
                }
                // Status 0 and status 2 each get their own icon and text; any other status falls
                // through to hiding the overlay.
                status == 0 -> {
                    binding.layoutCoverImg.root.visible()
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_not_published)
                    binding.layoutCoverImg.textViewCoverDetail.text = "ซ่อน"
                    binding.layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.white)
                    )
                }
                status == 2 -> {
                    binding.layoutCoverImg.root.visible()
                    binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_close_purchase)
                    binding.layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.white)
                    )
                }
                else -> {
                    // The overlay has to be hidden explicitly here, or a recycled cell would keep
                    // the overlay from a story it showed earlier.
                    binding.layoutCoverImg.root.gone()
                }
            }
        }
    }

}
