/*
 * Binds one chapter row in a free-chapter picker. The title gets a brown "#n" prefix taken from
 * the row's adapter position, and checkbox changes are reported back through callback with that
 * position.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.VhSelectChapterFreeEbookItemBinding

class SelectChapterFreeViewHolder(val binding: VhSelectChapterFreeEbookItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: ChapterUpdateInfo, lastCheckedPosition: Int, showCheckbox: Boolean, callback: (Int, Boolean) -> Unit) {
        val formatTitle = SpannableStringBuilder()
        val spanColorIndex = ContextCompat.getColor(itemView.context, R.color.colorTextBrown)
        val textColorIndex = ForegroundColorSpan(spanColorIndex)
        val start = formatTitle.length
        // Numbering is 1-based: the row at adapter position 0 reads "#1 " followed by the title,
        // and the span covers only "#1".
        formatTitle.append("#${absoluteAdapterPosition + 1}")
        formatTitle.setSpan(
            textColorIndex, start, formatTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        formatTitle.append(" ")
        formatTitle.append(info.title)
        // Cleared before isChecked is set, so the programmatic change during rebinding does not
        // fire the previous item's callback.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.txtChapterTitle.text = formatTitle
        binding.checkbox.isInvisible = !showCheckbox
        // Every row up to lastCheckedPosition counts as checked; with lastCheckedPosition 2, rows
        // 0, 1 and 2 are ticked and row 3 is not.
        binding.checkbox.isChecked = absoluteAdapterPosition <= lastCheckedPosition
        // Tapping the row toggles the checkbox, which reaches callback through the listener set
        // below.
        binding.root.setOnClickListener {
            binding.checkbox.isChecked = !binding.checkbox.isChecked
        }
        binding.checkbox.setOnCheckedChangeListener { view, isChecked ->
            view.jumpDrawablesToCurrentState()
            callback(absoluteAdapterPosition, isChecked)
        }
    }

}
