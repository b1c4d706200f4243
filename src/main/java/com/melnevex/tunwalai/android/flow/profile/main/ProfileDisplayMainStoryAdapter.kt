/*
 * Shows a profile's stories as one row of an outer list. The adapter keeps the last page it was
 * given and reports one item when that page has stories. Its holder lays the stories out in a
 * horizontal nested list under a count header, and the header's see-all link calls the constructor
 * callback.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.adapter.ProfileMainStoryAdapter
import com.melnevex.tunwalai.android.databinding.VhProfileDisplayMainStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

class ProfileDisplayMainStoryAdapter(private val onSeemoreClickCallback: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until submitList is first called, so the row is absent until then.
     */
    private var mData: PagedListModel<ProfileStoryInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileDisplayMainStoryViewHolder(
            VhProfileDisplayMainStoryBinding.inflate(
                parent.context.inflater, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // The whole page collapses into a single row: null data, null items or an empty list give
        // 0, anything else gives 1, so a page of 12 stories is still one row.
        return if (mData?.items.isNullOrEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileDisplayMainStoryViewHolder) mData?.let { holder.bind(it) }
    }

    fun submitList(data: PagedListModel<ProfileStoryInfo>) {
        mData = data
        // A full refresh is used because the count can flip between 0 and 1, and the single row
        // must rebind to the new page.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_profile_ebook_indicator_item
    }

    inner class ProfileDisplayMainStoryViewHolder(private val binding: VhProfileDisplayMainStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val adapter = ProfileMainStoryAdapter()

        init {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // This is set up once in init because holders are reused, and each addItemDecoration
            // call stacks another decoration.
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(dpi(4)))
            binding.recyclerView.adapter = adapter
        }

        fun bind(data: PagedListModel<ProfileStoryInfo>) {
            binding.textViewHeader.text =
                getString(R.string.text_novel_profile_count, data.links.total ?: 0)

            binding.textViewSeeAll.setOnClickListener {
                onSeemoreClickCallback()
            }

            adapter.submitList(data.items)
        }

    }
}
