/*
 * Binds the header above the published chapter list: a formatted chapter count, a sort button
 * labelled with the current order, and three actions forwarded to an OnCreateChapterClickListener.
 * The pen icon is hidden once when the holder is created, and each setChapterInfo call replaces
 * the click handlers with ones that capture the latest header item.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.databinding.ChapterHeaderItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.ChapterOrdering
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.utils.NumberUtils

class EditComicDetailChapterHeaderViewHolder(val binding: ChapterHeaderItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    interface OnCreateChapterClickListener {
        fun onCreateChapterClick(view: View, storyId: String)
        fun onSortingClick(currentOrder: ChapterOrdering)
        fun onGoSortChapterClick()
    }

    /**
     * Runs once per holder, so the pen icon stays hidden across rebinds; nothing in this class
     * shows it again.
     */
    init {
        binding.iconPen.gone()
    }

    fun setChapterInfo(
        chapterHeader: EditComicDetailItem.ChapterHeaderOnline,
        listener: OnCreateChapterClickListener?
    ) {
        with(binding) {
            txtTotalChapter.text = itemView.context.getString(
                R.string.text_chapter_header_all_chapter_formatted,
                NumberUtils.getNumberFormat(chapterHeader.chapterCount)
            )
            // The label shows the active order while the click asks for the opposite one.
            // isReverse true shows the latest label and sends Ascending; false shows the first
            // label and sends Descending.
            buttonSorting.text = if (chapterHeader.isReverse) {
                itemView.context.getString(R.string.text_chapter_header_latest)
            } else {
                itemView.context.getString(R.string.text_chapter_header_first)
            }
            // Handlers are set again on every bind so they capture this header's storyId and
            // order. With a null listener, taps are ignored.
            btnCreateNewChapter.setOnClickListener {
                listener?.onCreateChapterClick(it, chapterHeader.storyId)
            }
            buttonGoToSortChapter.setOnClickListener {
                listener?.onGoSortChapterClick()
            }
            buttonSorting.setOnClickListener {
                listener?.onSortingClick(if (chapterHeader.isReverse) ChapterOrdering.Ascending else ChapterOrdering.Descending)
            }
        }
    }
}
