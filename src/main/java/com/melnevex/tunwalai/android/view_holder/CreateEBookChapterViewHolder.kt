/*
 * Binds one e-book chapter row by merging a published chapter (ChapterUpdateInfo) with an optional
 * local draft (MetaEbookChapterInfo). When a draft exists, its title is written into the
 * ChapterUpdateInfo object itself and the row is marked as edited. The settings icon opens a list
 * dialog whose options depend on whether a draft exists. The chosen label is sent to onDelete or
 * onUploadToServer, and a tap on the row reports the chapter and the draft flag through
 * onSelectItem.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.EDitEBookChapterAdapter
import com.melnevex.tunwalai.android.databinding.CreateEbookChapterItemviewBinding
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo

import misatra.createAlertListSelection

class CreateEBookChapterViewHolder(val binding: CreateEbookChapterItemviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(chapterUpdateInfo: ChapterUpdateInfo?, chapterDraft: MetaEbookChapterInfo?, onSelectChapterEBook: EDitEBookChapterAdapter.OnSelectChapterEBook?) {
        val formattedDate = DateUtils.format(chapterUpdateInfo?.updateAt, "dd MMMM yyyy HH:mm น.")
        // A result of "-" means there is no update time, so the date text is cleared and the row
        // is labelled as a new chapter.
        if (formattedDate == "-") {
            binding.txtUpdateAt.text = ""
            binding.txtDraftDetail.text = "(มีตอนใหม่)"
        } else {
            binding.txtUpdateAt.text = "อัปเดต ${formattedDate}"
        }

        binding.titleChapter.text = chapterUpdateInfo?.title ?: ""

        var isExtendDraft = false

        // This overwrites title on the caller's chapterUpdateInfo object, so the draft title stays
        // there after bind. The title falls back from the draft title to the existing title, then
        // to "Untitled".
        chapterDraft?.let {
            if (chapterUpdateInfo != null) {
                chapterUpdateInfo.title = it.title
                        ?: chapterUpdateInfo.title ?: "Untitled"
            }
            isExtendDraft = true

            binding.txtDraftDetail.text = "(มีการแก้ไข)"
            binding.titleChapter.text = chapterUpdateInfo?.title
        } ?: run {
            // With no draft, the label is reset even when a date exists, which clears draft text
            // left by an earlier bind of this recycled holder.
            binding.txtDraftDetail.text = if (formattedDate == "-") "(มีตอนใหม่)" else ""
        }

        binding.imgSettingChapter.setOnClickListener {
            // Saving is offered only when a draft exists, while deletion is always offered.
            val listItem: ArrayList<String> = if (isExtendDraft) {
                arrayListOf("บันทึกเข้าสู่ระบบ", "ลบตอนนี้")
            } else {
                arrayListOf("ลบตอนนี้")
            }

            AlertDialog.Builder(itemView.context).createAlertListSelection(listItem) { _: DialogInterface, position: Int ->
                when (listItem[position]) {
                    "ลบตอนนี้" -> {
                        chapterUpdateInfo?.let {
                            onSelectChapterEBook?.onDelete(chapterUpdateInfo)
                        }
                    }
                    "บันทึกเข้าสู่ระบบ" -> {
                        chapterUpdateInfo?.let {
                            onSelectChapterEBook?.onUploadToServer(chapterUpdateInfo)
                        }
                    }
                }
            }
        }
        itemView.setOnClickListener {
            onSelectChapterEBook?.let {
                try {
                    // selected carries whether a draft was found for this chapter. Any exception
                    // thrown by the callback is caught and ignored.
                    it.onSelectItem(info = chapterUpdateInfo, selected = isExtendDraft)
                } catch (e: Exception) {
                }
            }
        }
    }

}
