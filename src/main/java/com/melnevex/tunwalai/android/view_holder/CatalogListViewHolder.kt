/*
 * Holds one horizontal list of sub-widgets inside a category row, backed by its own
 * SubWidgetAdapter.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding

class CatalogListViewHolder(itemView: View, pool: RecyclerView.RecycledViewPool? = null) :
    CategoryWidgetViewHolder(itemView) {

    val widgetAdapter = SubWidgetAdapter()

    val binding = VhCategoryWidgetListCatalogBinding.bind(itemView).apply {
        this.recycleViewWidgetCategory.apply {
            adapter = widgetAdapter
            // When several rows get the same pool, their nested lists can reuse item views between
            // them.
            setRecycledViewPool(pool)
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Keeps the horizontal child from taking part in the parent's nested scrolling.
            isNestedScrollingEnabled = false
        }
    }

}
