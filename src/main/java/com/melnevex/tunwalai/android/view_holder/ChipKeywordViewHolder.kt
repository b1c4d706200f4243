/*
 * A list row whose bind puts the given keyword as the text of its textViewKeyword.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhChipKeywordItemBinding

class ChipKeywordViewHolder(val binding: VhChipKeywordItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(keyword: String) {
        binding.textViewKeyword.text = keyword
    }
}
