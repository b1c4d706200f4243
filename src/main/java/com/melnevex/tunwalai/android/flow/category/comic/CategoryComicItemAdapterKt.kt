/*
 * Tells the paging adapter how to diff comic category items. Two rows are the same story when
 * their storyId matches, and a row is redrawn only when its models are not equal.
 */
@file:JvmName("CategoryComicItemAdapterKt")

package com.melnevex.tunwalai.android.flow.category.comic

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.comic.ComicCategoryItemModel

val CATEGORY_COMIC_ITEM_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ComicCategoryItemModel>() {
    override fun areItemsTheSame(
        oldItem: ComicCategoryItemModel,
        newItem: ComicCategoryItemModel
    ): Boolean {
        return oldItem.storyId == newItem.storyId
    }

    override fun areContentsTheSame(
        oldItem: ComicCategoryItemModel,
        newItem: ComicCategoryItemModel
    ): Boolean {
        // This relies on the model's own equals.
        return oldItem == newItem
    }
}
