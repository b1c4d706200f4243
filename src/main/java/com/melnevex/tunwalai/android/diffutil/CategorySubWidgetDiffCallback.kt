package com.melnevex.tunwalai.android.diffutil

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.CategorySubWidgetModel

/**
 * Items are the same when their ids match; contents when the whole data class is equal.
 */
val CATEGORY_SUB_WIDGET_DIFF_CALLBACK = object : DiffUtil.ItemCallback<CategorySubWidgetModel>() {
    override fun areItemsTheSame(oldItem: CategorySubWidgetModel, newItem: CategorySubWidgetModel): Boolean {
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CategorySubWidgetModel, newItem: CategorySubWidgetModel): Boolean {
        return oldItem == newItem
    }
}
