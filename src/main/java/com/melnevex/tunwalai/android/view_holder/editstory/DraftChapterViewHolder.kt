/*
 * Shows an unpublished chapter draft as a row in the story editing list. bindData turns the
 * request body into a ChapterInfo and passes it to both click callbacks with their flags set to
 * true, so the listener can handle the draft like a chapter. The row shows a fixed draft label,
 * the title, a content-type icon and the last update time.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent

class DraftChapterViewHolder(val binding: ChapterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bindData(updateBookData: ReqUpdateNovelBody, listener: AllContentEditStoryAdapter.OnChapterClickListener?) {
        binding.txtIndex.text = "#แบบร่าง"
        // A null chapterId, storyId, coinCost or earlyAccessPeriod becomes 0, and a null
        // isCoinOnly becomes false. sort, status and the other counters are always 0 here, and
        // tags is always empty.
        val chapterInfo = ChapterInfo().apply {
            chapterId = updateBookData.chapterId ?: 0
            storyId = updateBookData.storyId ?: 0
            subject = updateBookData.subject
            tags = ""
            sort = 0
            displayContent = updateBookData.displayContent
            isEnableCoin = false
            isCoinOnly = updateBookData.isCoinOnly ?: false
            coinCost = updateBookData.coinCost ?: 0
            status = 0
            updateDate = updateBookData.updateDate
            canSetCoin = false
            earlyAccessPeriod = updateBookData.earlyAccessPeriod ?: 0
            defaultEarlyAccessPeriod = 0
            earlyAccessSecondLeft = 0
        }
        binding.btnThreeDots.setOnClickListener {
            // bindingAdapterPosition is read when the button is tapped, not when the row is bound,
            // so it reflects the row's current place.
            listener?.onChapterDotClick(it, bindingAdapterPosition, chapterInfo, true)
        }
        itemView.setOnClickListener {
            listener?.onChapterClick(chapterInfo, true, true)
        }
        val chapterTitle =
            if (updateBookData.subject.isNullOrEmpty()) itemView.context.getString(R.string.chapter_no_title) else updateBookData.subject
        binding.imageViewContentType.setImageResource(
            if (updateBookData.displayContent == DisplayContent.ContentType.NOVEL) R.drawable.ic_novel else R.drawable.ic_chat
        )
        binding.txtChapterTitle.text = chapterTitle

        binding.txtLastUpdate.text = DateUtils.format(
            updateBookData.updateDate.toString(),
            "dd MMM yyyy HH:mm น."
        )
        binding.txtStatusChapter.visibility = View.VISIBLE
    }

}
