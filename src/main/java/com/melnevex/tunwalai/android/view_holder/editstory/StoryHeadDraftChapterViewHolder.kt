/*
 * Displays the draft-chapter section header, with the count passed to bind shown in parentheses
 * inside a hard-coded label rather than a string resource.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.EditStoryDraftHeaderItemviewBinding

class StoryHeadDraftChapterViewHolder(val binding: EditStoryDraftHeaderItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(size: Int) {
        binding.txtTotalChapter.text = "แบบร่าง ($size) (ยังไม่ได้อยู่บนระบบ)"
    }
}
