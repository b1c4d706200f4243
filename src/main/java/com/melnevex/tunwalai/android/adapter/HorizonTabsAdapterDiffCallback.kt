package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.HorizontalList

/**
 * Tabs are the same when their titles and links match; contents when the whole model is equal.
 */
val HORIZONTAL_LIST_DIFF_CALLBACK = object : DiffUtil.ItemCallback<HorizontalList>() {
    override fun areItemsTheSame(oldItem: HorizontalList, newItem: HorizontalList): Boolean =
        oldItem.title == newItem.title && oldItem.linkUrl == newItem.linkUrl

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: HorizontalList, newItem: HorizontalList): Boolean =
        oldItem == newItem
}
