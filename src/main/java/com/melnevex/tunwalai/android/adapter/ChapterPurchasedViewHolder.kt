/*
 * Binds one purchased-chapter row of a RecyclerView, and shows only the chapter's name.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.databinding.ChapterPurchasedItemBinding

/**
 * binding is public, so callers can reach the row's other views.
 */
class ChapterPurchasedViewHolder(
        val binding: ChapterPurchasedItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null chapter leaves the name empty.
     */
    fun bind(chapter: ChapterModel?) {
        binding.textViewChapterName.text = chapter?.name ?: ""
    }
}
