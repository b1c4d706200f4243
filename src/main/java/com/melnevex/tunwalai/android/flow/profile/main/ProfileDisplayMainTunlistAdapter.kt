/*
 * Shows a profile's tun lists as one row of an outer list. The adapter keeps the last submitted
 * page and reports one item when the page has entries. Its holder shows the entries in a
 * horizontal nested list under a count header. Item clicks go to the given listener through the
 * nested adapter, and the see-all link calls the constructor callback.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileDisplayMainStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainTunlistAdapter
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListViewHolder
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

class ProfileDisplayMainTunlistAdapter(
    private val listener: ProfileTunListViewHolder.OnClickListener,
    private val onSeemoreClickCallback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until submitList runs, so nothing is shown before the first page arrives.
     */
    private var mData: PagedTunListModel<TunListResponseModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileDisplayMainTunlistViewHolder(
            VhProfileDisplayMainStoryBinding.inflate(
                parent.context.inflater, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // Null data, null items or an empty list give 0 rows; any non-empty page, e.g. 8 entries,
        // gives exactly 1 row that holds them all.
        return if (mData?.items.isNullOrEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileDisplayMainTunlistViewHolder) mData?.let { holder.bind(it) }
    }

    fun submitList(data: PagedTunListModel<TunListResponseModel>) {
        mData = data
        // Notifies the whole set because the row may appear, disappear or need rebinding with the
        // new page.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_profile_group_story
    }

    inner class ProfileDisplayMainTunlistViewHolder(private val binding: VhProfileDisplayMainStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The holder is an inner class so it can hand the outer adapter's listener to the nested
         * adapter, which then receives every click on an entry.
         */
        private val adapter = ProfileMainTunlistAdapter(listener)

        init {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // These calls sit in init, not bind, so a reused holder does not gain an extra
            // decoration on each bind.
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(dpi(4)))
            binding.recyclerView.adapter = adapter
        }

        fun bind(data: PagedTunListModel<TunListResponseModel>) {
            binding.textViewHeader.text =
                getString(R.string.text_tunlist_profile_count, data.totalItems)

            binding.textViewSeeAll.setOnClickListener {
                // Each bind replaces the previous listener, which calls the same outer callback.
                onSeemoreClickCallback()
            }

            adapter.submitList(data.items)
        }

    }
}
