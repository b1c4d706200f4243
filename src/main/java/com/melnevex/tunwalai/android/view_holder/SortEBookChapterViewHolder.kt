/*
 * Displays a chapter title in a sortable list and lets the caller mark or unmark the row as
 * selected. Selection adds a highlight background and a small padding inset; clearing it restores
 * no padding and a transparent background.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.SortChapterEbookItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class SortEBookChapterViewHolder(val binding: SortChapterEbookItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: ChapterUpdateInfo?) {
        binding.titleChapter.text = info?.title ?: ""

    }

    fun onSelected() {
        // Padding is 1, 1, 5, 4 pixels (left, top, right, bottom); onClearSelected resets it to
        // zero.
        binding.root.setPadding(1, 1, 5, 4)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorViewHolderItemSelected
            )
        )

    }

    fun onClearSelected() {
        binding.root.setPadding(0, 0, 0, 0)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                android.R.color.transparent
            )
        )
    }
}
