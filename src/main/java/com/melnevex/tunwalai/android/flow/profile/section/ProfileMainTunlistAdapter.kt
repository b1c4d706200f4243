/*
 * Shows a short, fully submitted list of tunlists, diffed by ListAdapter with the shared tunlist
 * callback. Every bind passes the adapter's single listener along with the item, so click handling
 * stays outside the view holder.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileTunlistPagingItemBinding

/**
 * The first tunlists of a profile in the main section row; clicks go to [listener].
 */
class ProfileMainTunlistAdapter(
    private val listener: ProfileTunListViewHolder.OnClickListener
) : ListAdapter<TunListResponseModel, ProfileTunListViewHolder>(PROFILE_TUNLIST_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileTunListViewHolder {
        val binding = VhProfileTunlistPagingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileTunListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileTunListViewHolder, position: Int) {
        // The listener is handed over at each bind rather than at creation, so a recycled holder
        // gets it again.
        holder.bind(getItem(position), listener)
    }
}
