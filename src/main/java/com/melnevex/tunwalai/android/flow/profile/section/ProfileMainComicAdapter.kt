/*
 * Holds a short, fully submitted list of profile comics. ListAdapter diffs each new list off the
 * main thread with the same comic callback the paging adapter uses. Each row gets its own inflated
 * binding.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.databinding.VhProfileComicItemBinding
import com.melnevex.tunwalai.android.flow.profile.viewholder.ProfileComicViewHolder

/**
 * The first comics of a profile in the main section row.
 */
class ProfileMainComicAdapter :
    ListAdapter<ProfileComicInfo, ProfileComicViewHolder>(PROFILE_COMIC_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileComicViewHolder {
        // Inflated with the parent only for layout params; RecyclerView attaches the row.
        val binding = VhProfileComicItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileComicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileComicViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
