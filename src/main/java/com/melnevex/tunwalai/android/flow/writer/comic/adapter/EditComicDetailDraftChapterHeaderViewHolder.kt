/*
 * Fills the draft-chapter header with a localized template whose argument is the chapter count,
 * formatted by NumberUtils before insertion.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.EditStoryDraftHeaderItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.utils.NumberUtils

class EditComicDetailDraftChapterHeaderViewHolder(val binding: EditStoryDraftHeaderItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(chapterHeader: EditComicDetailItem.ChapterHeaderDraft) {
        // Only the count text is set; the holder keeps no state and adds no click handling.
        binding.txtTotalChapter.text = itemView.context.getString(
                R.string.text_chapter_header_draft_formatted,
                NumberUtils.getNumberFormat(chapterHeader.chapterCount)
        )
    }

}
