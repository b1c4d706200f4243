/*
 * Lists a widget's popup banners vertically, as a two-column grid on large screens and a single
 * column otherwise. The layout and adapter are set once in init, and bind only swaps in the
 * model's items.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.WidgetPopupBannerListAdapter
import com.melnevex.tunwalai.android.databinding.VhPopupBannerBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class CatalogPopupBannerViewHolder(val binding: VhPopupBannerBinding) :
    CatalogWidgetViewHolder(binding.root) {

    val widgetPopupBannerListAdapter = WidgetPopupBannerListAdapter()

    init {
        // Grid and list are both vertical, so only the column count differs by screen size.
        if (itemView.context.resources.getBoolean(R.bool.isLargeScreen)) {
            binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false)
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        binding.recyclerView.adapter = widgetPopupBannerListAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Only the model's items are used here; its title and other fields are not shown.
     */
    override fun bind(model: CategoryWidgetModel) {
        widgetPopupBannerListAdapter.submitList(model.items)
    }
}
