/*
 * Renders a list of CategorySubWidgetModel items, one WidgetBlogContentViewHolder per item. When a
 * new list is submitted, ListAdapter works out the row changes through
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhWidgetBlogContentItemBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.WidgetBlogContentViewHolder

class WidgetBlogContentAdapter :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {
    /**
     * viewType is ignored, so every row uses the same layout. attachToParent is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WidgetBlogContentViewHolder(
            VhWidgetBlogContentItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    /**
     * The cast holds because onCreateViewHolder creates no other holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WidgetBlogContentViewHolder).bind(getItem(position))
    }
}
