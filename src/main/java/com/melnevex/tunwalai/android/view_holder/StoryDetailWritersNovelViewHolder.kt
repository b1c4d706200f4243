/*
 * Holds a row with a vertical list; each bind gives it a new layout manager and a new item adapter
 * created with no data.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.adapter.StoryDetailWritersNovelItemAdapter
import com.melnevex.tunwalai.android.databinding.VhStoryDetailWritersNovelBinding

class StoryDetailWritersNovelViewHolder(val binding: VhStoryDetailWritersNovelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        // Both are replaced on every bind, so the inner list loses its scroll position.
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            adapter = StoryDetailWritersNovelItemAdapter()
        }
    }
}
