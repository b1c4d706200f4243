/*
 * Shows one ranked novel or comic section as a header, an optional subtitle and a vertical list of
 * its stories. The rounded placeholder it receives from the parent adapter is passed on to the
 * inner list.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileRankStoryBinding
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileRankStoryItemAdapter
import com.melnevex.tunwalai.android.kotlin.context

/**
TypeRankNovel
TypeRankComic
 */
class ProfileRankStoryViewHolder(
    val binding: VhProfileRankStoryBinding,
    val placeholder: Drawable?
): ProfileStoreFrontViewHolder(binding.root) {
    init {
        // The vertical layout manager is set once, when the holder is created. Later binds only
        // swap the adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        // The subtitle row is hidden when the subtitle is null or empty. Its text is still
        // assigned, so it is cleared when the holder is reused.
        binding.textViewDescription.isVisible = !item.subTitle.isNullOrEmpty()
        binding.textViewDescription.text = item.subTitle
        /* recycler view */
        val adapter = ProfileRankStoryItemAdapter(item.storeFrontType, item.sortedBy, placeholder)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.stories)
    }
}
