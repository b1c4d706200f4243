/*
 * Picks one of two row layouts for each chapter, depending on whether it has a schedule. Each row
 * is bound with its position plus one as the chapter number. DIFF_CALLBACK lets a submitted list
 * update in place: rows match by chapterId and are rebound when any field of the data class
 * differs.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemChapterPreviewListBinding
import com.melnevex.tunwalai.android.databinding.ItemChapterPreviewScheduledBinding

/**
 * Chapters in their order, numbered from 1. Chapters waiting for a scheduled publish use the
 * scheduled row.
 */
class ChapterPreviewListAdapter :
    ListAdapter<ChapterPreviewInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val VIEW_TYPE_CHAPTER = 0
        private const val VIEW_TYPE_SCHEDULED = 1

        /**
         * Two chapters with a null chapterId count as the same item, since null equals null.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChapterPreviewInfo>() {
            override fun areItemsTheSame(
                oldItem: ChapterPreviewInfo,
                newItem: ChapterPreviewInfo
            ): Boolean = oldItem.chapterId == newItem.chapterId

            override fun areContentsTheSame(
                oldItem: ChapterPreviewInfo,
                newItem: ChapterPreviewInfo
            ): Boolean = oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A chapter with a schedule model gets the scheduled row; a null model gives the normal
        // row.
        return if (getItem(position).chapterSchedulePostModel != null) {
            VIEW_TYPE_SCHEDULED
        } else {
            VIEW_TYPE_CHAPTER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Must agree with getItemViewType; any value other than the scheduled type falls through
        // to the normal row.
        return if (viewType == VIEW_TYPE_SCHEDULED) {
            ChapterPreviewScheduleViewHolder(
                ItemChapterPreviewScheduledBinding.inflate(inflater, parent, false)
            )
        } else {
            ChapterPreviewViewHolder(ItemChapterPreviewListBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Passes a 1-based number, e.g. position 0 shows chapter 1.
        when (holder) {
            is ChapterPreviewScheduleViewHolder -> holder.bind(item, position + 1)
            is ChapterPreviewViewHolder -> holder.bind(item, position + 1)
        }
    }
}
