package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.recyclerview.widget.DiffUtil

/**
 * A ranking category as shown in lists and toolbars: the display name is the short name and the
 * image is the category icon.
 */
data class CategoryInfo(
    val id: Int,
    val shortName: String,
    val icon: String?
) {
    val name: String
        get() = shortName

    val imageUrl: String?
        get() = icon

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CategoryInfo>() {
            override fun areItemsTheSame(oldItem: CategoryInfo, newItem: CategoryInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CategoryInfo, newItem: CategoryInfo): Boolean =
                oldItem == newItem
        }
    }
}
