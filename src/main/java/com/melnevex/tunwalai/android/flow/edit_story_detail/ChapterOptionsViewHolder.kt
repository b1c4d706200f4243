/*
 * Binds one chapter option to a list row, showing its label and icon and tinting both with the
 * option's color resource. Row clicks are passed to an optional handler along with that option.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhOptionIconItemBinding

class ChapterOptionsViewHolder(val binding: VhOptionIconItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        chapterOption: CHAPTER_OPTION,
        function: ((CHAPTER_OPTION) -> Unit)?
    ) {
        val color = ContextCompat.getColor(itemView.context, chapterOption.color)
        binding.textViewOption.text = itemView.context.getString(chapterOption.text)
        binding.textViewOption.setTextColor(color)
        binding.imageViewIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, chapterOption.icon))
        binding.imageViewIcon.setColorFilter(color)
        // The listener is replaced on every bind, so a recycled row reports the option it shows
        // now. A null handler leaves the row clickable, but tapping it does nothing.
        itemView.setOnClickListener {
            function?.invoke(chapterOption)
        }
    }
}
