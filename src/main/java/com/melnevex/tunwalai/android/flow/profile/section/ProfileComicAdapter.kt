package com.melnevex.tunwalai.android.flow.profile.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.databinding.VhProfileComicItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.viewholder.ProfileComicViewHolder

/**
 * Comics are the same row when their ids match; any other change rebinds the row.
 */
val PROFILE_COMIC_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileComicInfo>() {
    override fun areItemsTheSame(oldItem: ProfileComicInfo, newItem: ProfileComicInfo): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProfileComicInfo, newItem: ProfileComicInfo): Boolean =
        oldItem == newItem
}

/**
 * All published comics of a profile, page by page. A placeholder row binds as empty.
 */
class ProfileComicAdapter :
    PagingDataAdapter<ProfileComicInfo, ProfileComicViewHolder>(PROFILE_COMIC_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileComicViewHolder {
        val binding = VhProfileComicItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileComicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileComicViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Every row uses this one layout id as its view type, unlike the load-state rows joined to it.
     */
    override fun getItemViewType(position: Int): Int = R.layout.vh_profile_comic_item
}
