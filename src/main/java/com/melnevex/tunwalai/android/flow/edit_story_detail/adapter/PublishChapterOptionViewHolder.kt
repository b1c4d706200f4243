/*
 * Shows one option's label and, when the whole row is tapped, passes that option's ACTION to the
 * listener.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPublishChapterOptionItemBinding

class PublishChapterOptionViewHolder(val binding: VhPublishChapterOptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(pair: Pair<ACTION, String>, listener: (ACTION) -> Unit) {
        binding.textViewOption.text = pair.second
        // The listener is replaced on each bind, so a reused row reports the action it currently
        // shows.
        itemView.setOnClickListener {
            listener.invoke(pair.first)
        }
    }
}
