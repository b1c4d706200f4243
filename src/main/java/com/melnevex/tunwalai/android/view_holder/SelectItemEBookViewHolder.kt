/*
 * Shows one chapter in a chapter-import list, with a checkbox image that reflects both selection
 * and whether the chapter can be picked. Taps go to the adapter's OnSelectChapterEBook with the
 * position supplied by the caller.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterInfo
import com.melnevex.tunwalai.android.adapter.SelectChapterEBookAdapter
import com.melnevex.tunwalai.android.databinding.ChapterEbookSelectItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class SelectItemEBookViewHolder(val binding: ChapterEbookSelectItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindInfo(info: ChapterInfo?, listSelectedChapterId: List<Long>, book: SelectChapterEBookAdapter.OnSelectChapterEBook?, position: Int) {
        binding.titleChapter.text = info?.title ?: ""
        // Checked when the chapter id is in the selected list; a null info has no id to match and
        // stays unchecked.
        if (listSelectedChapterId.contains(info?.id))
            binding.imgSelectChapter.setImageResource(R.drawable.ic_checkbox_checked)
        else binding.imgSelectChapter.setImageResource(R.drawable.ic_checkbox_default)
        if (info?.isValid == true) {
            itemView.alpha = 1f
            itemView.isEnabled = true
            binding.tvImported.visibility = View.GONE
        } else {
            itemView.isEnabled = false
            itemView.alpha = 0.3f
            binding.imgSelectChapter.setImageResource(R.drawable.ic_checkbox_disable)
            binding.tvImported.visibility = View.VISIBLE
        }
        // Runs after the validity check, so a chat chapter is disabled and faded with the label
        // hidden, even when isValid is true.
        if(info?.isChat == true){
            itemView.isEnabled = false
            itemView.alpha = 0.3f
            binding.tvImported.visibility = View.GONE
            binding.imgSelectChapter.setImageResource(R.drawable.ic_checkbox_disable)
        }
        itemView.setOnClickListener {
            // position comes from bindInfo, not from the holder, so it is only as current as the
            // last bind.
            book?.onSelectItem(info,position)
        }
    }
}
