/*
 * Lists CategorySubWidgetModel items with the manual-content row layout and binds each one through
 * WidgetManualContentViewHolder. Submitted lists are diffed with the same
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK that the blog and popup banner adapters use.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhWidgetManualContentItemBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.WidgetManualContentViewHolder

class WidgetManualContentAdapter :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {
    /**
     * There is a single view type, so the viewType argument is unused. The binding is inflated
     * without attaching so that RecyclerView can add it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WidgetManualContentViewHolder(
            VhWidgetManualContentItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    /**
     * Every holder here comes from onCreateViewHolder, so the cast cannot fail.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WidgetManualContentViewHolder).bind(getItem(position))
    }
}
