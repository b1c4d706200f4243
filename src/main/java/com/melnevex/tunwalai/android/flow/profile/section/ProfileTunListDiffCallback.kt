package com.melnevex.tunwalai.android.flow.profile.section

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.tunlist.TunListResponseModel

/**
 * Tunlists are the same row when their ids match; any other change rebinds the row.
 */
val PROFILE_TUNLIST_DIFF_CALLBACK = object : DiffUtil.ItemCallback<TunListResponseModel>() {
    override fun areItemsTheSame(
        oldItem: TunListResponseModel,
        newItem: TunListResponseModel
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: TunListResponseModel,
        newItem: TunListResponseModel
    ): Boolean = oldItem == newItem
}
