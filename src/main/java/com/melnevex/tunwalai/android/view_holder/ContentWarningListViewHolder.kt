/*
 * A list row for one content-warning string; bind sets it as the row's text and changes nothing
 * else.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhContentWarningListItemBinding

class ContentWarningListViewHolder(val binding: VhContentWarningListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(contentWarning: String) {
        binding.textViewContentWarning.text = contentWarning
    }
}
