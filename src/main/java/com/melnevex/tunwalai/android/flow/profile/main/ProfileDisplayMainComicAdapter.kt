/*
 * Shows a profile's comics as a single section row: a header with the total comic count, a see-all
 * link and a horizontal nested list of the items. The outer adapter keeps the latest paged model
 * and shows its one row only while that model has items. It hands the model to the row's holder,
 * which passes the items on to its own nested adapter.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileDisplayMainStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainComicAdapter
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

class ProfileDisplayMainComicAdapter(
    private val onSeemoreClickCallback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: PagedListModel<ProfileComicInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileDisplayMainComicViewHolder(
            VhProfileDisplayMainStoryBinding.inflate(parent.context.inflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null model, null items or an empty list all give zero rows, so the whole section
        // disappears instead of showing an empty header.
        return if (mData?.items.isNullOrEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileDisplayMainComicViewHolder -> mData?.let { holder.bind(it) }
        }
    }

    fun submitList(data: PagedListModel<ProfileComicInfo>) {
        mData = data
        // The row count can switch between zero and one, so the whole set is invalidated rather
        // than a single item.
        notifyDataSetChanged()
    }

    override fun getItemViewType(viewType: Int): Int {
        return R.layout.vh_profile_group_ebook
    }

    inner class ProfileDisplayMainComicViewHolder(private val binding: VhProfileDisplayMainStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val adapter = ProfileMainComicAdapter()

        /**
         * Setup runs once per holder, so the spacing decoration is not added again on each rebind.
         */
        init {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(4.dpi))
            binding.recyclerView.adapter = adapter
        }

        fun bind(data: PagedListModel<ProfileComicInfo>) {
            // The header uses the paged total, not the number of loaded items. A missing total
            // shows 0, and a total of 12 fills the string with 12.
            val mEbookCount = data.links.total
            binding.textViewHeader.text =
                getString(R.string.text_comic_profile_count, mEbookCount ?: 0)
            binding.textViewSeeAll.setOnClickListener {
                onSeemoreClickCallback()
            }
            adapter.submitList(data.items)
        }

    }

}
