/*
 * Binds one writer story into a grid cell. It loads the cover through Glide and fills in the title
 * with its content-type icon, the exclusive badge, the finished marker and the chapter count. It
 * then lays a status overlay over the cover when sales are closed or the private status calls for
 * one. The adapter makes a single bind call per position, and most views get an explicit visible
 * or gone value, so a recycled cell shows the new story's state.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryGridBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils

class MyStoryGridViewHolder(val binding: VhNovelWriteStoryGridBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Takes a nullable info and falls back field by field: no image URL, the Novel icon, zero
     * chapters, and an empty string as the id passed to the listener.
     */
    fun bind(
        info: WriterStoryInfo?,
        listener: OnItemClickListener<String>?
    ) {
        val requestOption = RequestOptions()
            .placeholder(R.drawable.ic_place_holder)
            .centerCrop()

        // The request is tied to itemView. Calling into() on a recycled ImageView replaces that
        // view's earlier request, so a slow cover from the previous story does not land on this
        // one.
        Glide.with(itemView)
            .load(info?.imageUrl)
            .apply(requestOption)
            .into(binding.imageViewCover)

        binding.textViewStoryName.text = info?.subject
        // Draws the content-type icon at the start of the title at its intrinsic size, with no
        // top, end or bottom drawable. A missing type uses the Novel icon.
        binding.textViewStoryName.setCompoundDrawablesWithIntrinsicBounds(
            info?.displayContentType?.drawableRes ?: DisplayContentType.Novel.drawableRes, 0, 0, 0
        )
        // The badge shows for every exclusive type except NoneExclusive. Its image is the type's
        // drawable, or resource 0 when there is no type.
        binding.badgeExclusive.visibility =
            if (info?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)

        // bindingAdapterPosition is read when the click happens, not at bind time, so it reflects
        // the item's current position in the adapter.
        itemView.setOnClickListener { listener?.onItemClick(bindingAdapterPosition, info?.storyId?.toString() ?: "") }
        binding.imageViewEnd.visibility = if (info?.isEnd == true) View.VISIBLE else View.GONE
        binding.textViewNovelChapterCount.text =
                "จำนวนตอน: ${NumberUtils.getNumberFormat(
                        info?.chapterCount
                                ?: 0
                )}"
        info?.let {
            // closePurchase is checked before privateStatus and wins over it. For example,
            // closePurchase true with privateStatus 0 shows the closed-sale overlay, not the
            // hidden one.
            if (it.closePurchase) {
                binding.layoutCoverImg.root.visible()
                binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_prevent_publish)
                binding.layoutCoverImg.textViewCoverDetail.text = "ปิดการขาย"
                binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
            } else {
                // Only statuses 0 and 2 get an overlay, each with its own icon and label tinted
                // white. Any other value hides the overlay that a previous story may have left
                // visible.
                when (it.privateStatus) {
                    0 -> {
                        binding.layoutCoverImg.root.visible()
                        binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_not_published)
                        binding.layoutCoverImg.textViewCoverDetail.text = "ซ่อน"
                        binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    }
                    2 -> {
                        binding.layoutCoverImg.root.visible()
                        binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
                        binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_close_purchase)
                        binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    }
                    else -> binding.layoutCoverImg.root.gone()
                }
            }
        }
    }

    companion object {}
}
