/*
 * Shows one chapter sort or range option and reports a tap on it to the caller. The label is built
 * from the SortMode subtype. Group ranges are stored zero-based and shown one-based.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ListChaptersModel.SortMode
import com.melnevex.tunwalai.android.databinding.VhChapterFilterItemBinding

class ChapterFilterViewHolder(val binding: VhChapterFilterItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

    fun bind(
      sortMode: SortMode,
      function: ((SortMode) -> Unit)?,
    ) {
        // Group with start 0 and length 10 shows "1 - 10", while start 4 and length 1 shows only
        // "5". A Latest with a length of 20 shows its count, and a null length shows the
        // all-latest label.
        binding.textView.text = when (sortMode) {
            is SortMode.First -> "ตอนแรกสุด (ทั้งหมด)"
            is SortMode.Group -> if (sortMode.length > 1) "ตอนที่ ${sortMode.start + 1} - ${sortMode.start + sortMode.length}" else "ตอนที่ ${sortMode.start + 1}"
            is SortMode.Latest -> sortMode.length?.run { "${toInt()} ตอนล่าสุด" } ?: "ตอนล่าสุด (ทั้งหมด)"
        }
        // The callback gets the same sortMode that was bound. A null callback makes taps do
        // nothing.
        itemView.setOnClickListener { function?.invoke(sortMode) }
    }
}
