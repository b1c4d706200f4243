/*
 * Formats a story's last-update timestamp with a fixed day, month, year and 24-hour time pattern,
 * and shows the result in a single text view.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.StoryDetailUpdateTimeItemBinding

class StoryDetailUpdateTimeViewHolder(private val binding: StoryDetailUpdateTimeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(updateTime: String?) {
        // The pattern ends with a literal suffix after the time. updateTime may be null, and that
        // case is handled inside DateUtils.format.
        val formattedDate = DateUtils.format(updateTime, "dd MMM yyyy HH:mm น.")

        with(binding) {
            textViewUpdateDate.text = formattedDate
        }
    }
}
