/*
 * Renders one chapter row as a single styled text: the chapter label string carrying a BoldSpan,
 * followed by the chapter title without it.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.library.writer.novel.spans.BoldSpan
import com.melnevex.shared.models.inventory.ChapterInventoryRewardModel
import com.melnevex.tunwalai.android.databinding.ItemInventoryReadingWidgetBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class InventoryWidgetReadingViewHolder(private val binding: ItemInventoryReadingWidgetBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ChapterInventoryRewardModel) {
        // SpannedString turns the finished builder into an immutable copy before it is set on the
        // view.
        binding.textViewChapter.setText(
            SpannedString(SpannableStringBuilder().apply {
                val span1 = BoldSpan()
                // Records the offset before the label is appended, so the span covers exactly the
                // label; in this empty builder it is zero.
                val s1 = length
                append(itemView.context.getString(R.string.label_inventory_detail_chapter))
                // With SPAN_INCLUSIVE_EXCLUSIVE, text appended at the span's end falls outside it,
                // so the title that follows does not get the BoldSpan.
                setSpan(span1, s1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                append(data.title)

            })
        )
    }
}
