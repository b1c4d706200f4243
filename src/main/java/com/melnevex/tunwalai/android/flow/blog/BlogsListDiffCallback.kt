package com.melnevex.tunwalai.android.flow.blog

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.blog.BlogsListModel

/**
 * A blog is the same row when it links to the same page.
 */
val BLOGS_LIST_DIFF_CALLBACK = object : DiffUtil.ItemCallback<BlogsListModel>() {
    override fun areItemsTheSame(oldItem: BlogsListModel, newItem: BlogsListModel): Boolean =
        oldItem.linkUrl == newItem.linkUrl

    override fun areContentsTheSame(oldItem: BlogsListModel, newItem: BlogsListModel): Boolean =
        oldItem == newItem
}
