/*
 * Shows paged blog entries in a RecyclerView with a single row type. Every position reports the
 * same layout id, each holder is a BlogsListViewHolder over that layout, and binding passes the
 * row's item and the shared click listener to it.
 */
package com.melnevex.tunwalai.android.flow.blog

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.tunwalai.android.databinding.VhSeeAllBlogBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater

class BlogsListAdapter(private val listener: BlogsListViewHolder.OnClickListener) : PagingDataAdapter<BlogsListModel, RecyclerView.ViewHolder>(BLOGS_LIST_DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_see_all_blog
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.inflater
        val binding = VhSeeAllBlogBinding.inflate(layoutInflater, parent, false)
        return BlogsListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a row that is not loaded yet, and bind then leaves the row
        // as it is.
        val item = getItem(position)
        (holder as BlogsListViewHolder).bind(item, listener)
    }

}
