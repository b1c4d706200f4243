package com.melnevex.tunwalai.android.flow.tunlist.landing

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.tunlist.TunListResponseModel

/**
 * Tunlists are the same page when their ids match; any other change rebinds the page.
 */
val TUNLIST_EDITORS_PICK_PAGER_DIFF_CALLBACK = object : DiffUtil.ItemCallback<TunListResponseModel>() {
    override fun areItemsTheSame(
        oldItem: TunListResponseModel,
        newItem: TunListResponseModel
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: TunListResponseModel,
        newItem: TunListResponseModel
    ): Boolean = oldItem == newItem
}
