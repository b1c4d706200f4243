package com.melnevex.tunwalai.android.flow.profile.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.databinding.VhProfileEbookItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.viewholder.ProfileEbookViewHolder

/**
 * E-books are the same row when their ids match; any other change rebinds the row.
 */
val PROFILE_EBOOK_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileEbookInfo>() {
    override fun areItemsTheSame(oldItem: ProfileEbookInfo, newItem: ProfileEbookInfo): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProfileEbookInfo, newItem: ProfileEbookInfo): Boolean =
        oldItem == newItem
}

/**
 * All published e-books of a profile, page by page. A placeholder row binds as empty.
 */
class ProfileEbookAdapter :
    PagingDataAdapter<ProfileEbookInfo, ProfileEbookViewHolder>(PROFILE_EBOOK_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileEbookViewHolder {
        val binding = VhProfileEbookItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileEbookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileEbookViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int = R.layout.vh_profile_ebook_item
}
