/*
 * Binds one draft chapter row: it shows a fixed draft label, the title or a no-title fallback, a
 * formatted update time and a comic icon, and sends row and menu taps to the adapter's chapter
 * listener.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.kotlin.visible

class EditComicDetailDraftChapterViewHolder(val binding: ChapterItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(info: EditComicDetailItem.ChapterDraft, listener: EditComicDetailAdapter.OnChapterClickListener?) {
        binding.txtIndex.text = "#แบบร่าง"

        binding.btnThreeDots.setOnClickListener {
            // Reading the position at click time gives the listener the row's current place, not
            // its place when it was bound.
            listener?.onChapterDotClick(it, absoluteAdapterPosition, info)
        }

        var subject = info.subject
        if (subject.isEmpty()) {
            subject = itemView.context.getString(R.string.chapter_no_title)
        }
        binding.txtChapterTitle.text = subject

        val updated = DateUtils.format(info.updateDate, "dd MMM yyyy HH:mm น.")
        binding.txtLastUpdate.text = updated
        binding.txtStatusChapter.visible()

        binding.txtStatusEdit.visible()
        binding.imageViewContentType.setImageResource(R.drawable.ic_comic_type)
        itemView.setOnClickListener {
            // The last argument is fixed to true for every draft row, while isOnline is passed
            // straight through from the item.
            listener?.onChapterClick(info, info.isOnline, true)
        }
    }
}
