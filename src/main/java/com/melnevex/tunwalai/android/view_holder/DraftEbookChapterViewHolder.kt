/*
 * Binds a row for a local e-book draft chapter, reusing the item layout of the published-chapter
 * rows. It shows only the draft title on a tinted background and hides the draft and update-time
 * labels. Taps and the settings dialog's choices are forwarded to OnSelectChapterDraftEBook.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.DialogInterface
import android.graphics.Color
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.adapter.DraftEBookChapterAdapter
import com.melnevex.tunwalai.android.databinding.CreateEbookChapterItemviewBinding
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo

import misatra.createAlertListSelection

class DraftEbookChapterViewHolder(val binding: CreateEbookChapterItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(chapterDraft: MetaEbookChapterInfo?, onSelectChapterDraftEBook: DraftEBookChapterAdapter.OnSelectChapterDraftEBook?) {
        binding.txtDraft.visibility = View.VISIBLE
        binding.titleChapter.text = chapterDraft?.title ?: ""
        // Color.parseColor reads this eight-digit form as #AARRGGBB, so the first byte is the
        // alpha.
        binding.layoutBg.setBackgroundColor(Color.parseColor("#18111111"))

        itemView.setOnClickListener {
            onSelectChapterDraftEBook?.let {
                it.onSelectItem(chapterDraft)
            }
        }

        binding.txtDraft.visibility = View.GONE
        // The update-time label is hidden on every bind, so a draft row never shows an update
        // time.
        binding.txtUpdateAt.visibility = View.GONE

        binding.imgSettingChapter.setOnClickListener { view ->
            val listItem: ArrayList<String> = arrayListOf("บันทึกเข้าสู่ระบบ", "ลบตอนนี้")

            AlertDialog.Builder(view.context).createAlertListSelection(listItem) { _: DialogInterface, position: Int ->
                when (position) {
                    0 -> {
                        chapterDraft?.let {
                            onSelectChapterDraftEBook?.onUploadToServer(chapterDraft)
                        }
                    }
                    1 -> {
                        chapterDraft?.let {
                            onSelectChapterDraftEBook?.onDeleteDraft(chapterDraft)
                        }
                    }
                }
            }
        }
    }
}
