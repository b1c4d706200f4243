/*
 * Shows profile stories as RecyclerView rows through ListAdapter, so each submitted list is diffed
 * with ProfileStoryInfo.DIFF_CALLBACK and only changed rows rebind.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.databinding.VhProfileStoryItemBinding
import com.melnevex.tunwalai.android.view_holder.ProfileStoryListViewHolder

/**
 * The first novels of a profile in the main section row.
 */
class ProfileMainStoryAdapter :
    ListAdapter<ProfileStoryInfo, ProfileStoryListViewHolder>(ProfileStoryInfo.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileStoryListViewHolder {
        // The row is inflated against the parent but not attached, so the RecyclerView can add it
        // itself.
        val binding = VhProfileStoryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileStoryListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileStoryListViewHolder, position: Int) {
        // getItem reads from the list last submitted to the adapter.
        holder.bind(getItem(position))
    }
}
