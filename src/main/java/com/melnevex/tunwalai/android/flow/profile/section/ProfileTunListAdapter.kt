/*
 * Binds paged TunList items into one card layout and forwards clicks to the listener given at
 * construction. PagingDataAdapter diffs pages with PROFILE_TUNLIST_DIFF_CALLBACK, and each bind
 * passes the item and listener to ProfileTunListViewHolder.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileTunlistPagingItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getInflater

class ProfileTunListAdapter(
    private val listener: ProfileTunListViewHolder.OnClickListener,
) : PagingDataAdapter<TunListResponseModel, RecyclerView.ViewHolder>(PROFILE_TUNLIST_DIFF_CALLBACK) {

    /**
     * Every position returns the same layout id, so there is one view type and onCreateViewHolder
     * ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_profile_tunlist_paging_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhProfileTunlistPagingItemBinding.inflate(parent.context.getInflater(), parent, false)
        return ProfileTunListViewHolder(binding)
    }

    /**
     * getItem can return null for a placeholder; bind then returns without touching the views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileTunListViewHolder).bind(getItem(position), listener)
    }
}
