/*
 * A keyword row; bind copies the given string into its textViewKeyword and touches nothing else.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhStoryDetailKeywordItemBinding

class StoryKeywordViewHolder(val binding: VhStoryDetailKeywordItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(keyword: String) {
        binding.textViewKeyword.text = keyword
    }
}
