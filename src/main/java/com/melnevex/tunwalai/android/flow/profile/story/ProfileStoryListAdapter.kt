/*
 * Binds paged ProfileStoryInfo items to ProfileStoryListViewHolder rows, inflating a
 * VhProfileStoryItemBinding for each holder and using ProfileStoryInfo.DIFF_CALLBACK to diff
 * successive page lists.
 */
package com.melnevex.tunwalai.android.flow.profile.story

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.databinding.VhProfileStoryItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.ProfileStoryListViewHolder

class ProfileStoryListAdapter : PagingDataAdapter<ProfileStoryInfo, ProfileStoryListViewHolder>(
    ProfileStoryInfo.DIFF_CALLBACK
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfileStoryListViewHolder {
        val inflater = parent.context.inflater
        val binding = VhProfileStoryItemBinding.inflate(inflater, parent, false)
        return ProfileStoryListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileStoryListViewHolder, position: Int) {
        // getItem also reports the accessed position to the pager, which triggers prefetching, and
        // it can return null.
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // All rows share one view type, the item layout id.
        return R.layout.vh_profile_story_item
    }

}
