package com.melnevex.tunwalai.android.adapter.tunlist

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.tunlist.TunListVerticalModel

/**
 * Tunlists match by id; contents when the whole model is equal.
 */
val DIFF_CALLBACK_TUNLIST_VERTICAL = object : DiffUtil.ItemCallback<TunListVerticalModel>() {
    override fun areItemsTheSame(oldItem: TunListVerticalModel, newItem: TunListVerticalModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TunListVerticalModel, newItem: TunListVerticalModel): Boolean =
        oldItem == newItem
}
