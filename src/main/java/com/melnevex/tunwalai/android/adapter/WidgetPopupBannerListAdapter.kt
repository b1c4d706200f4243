/*
 * Turns CategorySubWidgetModel items into popup-banner rows, each bound by
 * WidgetPopupBannerListViewHolder. List updates are diffed by CATEGORY_SUB_WIDGET_DIFF_CALLBACK.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhPopupBannerListBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.WidgetPopupBannerListViewHolder

class WidgetPopupBannerListAdapter :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {
    /**
     * Every position uses one layout. Inflating with attachToParent set to false leaves attachment
     * to RecyclerView, which adds the row when it lays it out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WidgetPopupBannerListViewHolder(
            VhPopupBannerListBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    /**
     * Only WidgetPopupBannerListViewHolder instances are created above, so this cast matches every
     * holder passed in.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WidgetPopupBannerListViewHolder).bind(getItem(position))
    }
}
