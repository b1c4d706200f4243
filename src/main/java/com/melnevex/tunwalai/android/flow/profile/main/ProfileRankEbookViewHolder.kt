/*
 * Shows one ranked ebook section as a header, an optional subtitle and a vertical list of the
 * section's ebooks.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileRankEbookBinding
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileRankEbookItemAdapter
import com.melnevex.tunwalai.android.kotlin.context

/**
TypeRankEbook
 */
class ProfileRankEbookViewHolder(val binding: VhProfileRankEbookBinding):
    ProfileStoreFrontViewHolder(binding.root) {
    init {
        // The layout manager is set once per holder. When the holder is reused, bind only replaces
        // the adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        binding.textViewDescription.isVisible = !item.subTitle.isNullOrEmpty()
        binding.textViewDescription.text = item.subTitle
        /* recycler view */
        val adapter = ProfileRankEbookItemAdapter(item.storeFrontType)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.ebooks)
    }
}
