/*
 * Binds a home widget that shows up to two vertical catalog lists, the first from the model's own
 * items and the second from its bundle widget's items. Each list has its own adapter, which holds
 * the submitted items, type, limit flag, description color and separator setting. The list's
 * header takes the model's header color, or gray if there is none. The whole item is hidden when
 * the model has no bundle, and the second list is hidden when the bundle has no items. On a tablet
 * in landscape the two lists sit side by side, and otherwise they are stacked.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetCombineListCatalogBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view_holder.CatalogListViewHolder

class CatalogCombineListViewHolder(val binding: VhCategoryWidgetCombineListCatalogBinding) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * Adapter for the first list, kept for the life of the holder so each bind only resubmits data
     * and settings to it.
     */
    val widgetAdapter: SubWidgetAdapter = SubWidgetAdapter()
    /**
     * Adapter for the bundle list, kept apart from the first one so the two lists never share
     * items or settings.
     */
    val widgetBundleAdapter: SubWidgetAdapter = SubWidgetAdapter();

    override fun bind(model: CategoryWidgetModel) {
        val items: List<CategorySubWidgetModel>? = model.items
        // A null or empty item list returns before anything is bound, so no list, color or
        // visibility is changed.
        if (items == null || items.size <= 0) return
        // Wraps the first included layout only to reach its itemView for the background color; the
        // `!!` throws if the view is missing from the layout.
        val viewHolder1 = CatalogListViewHolder(itemView.findViewById(R.id.layout_catalog_list_1)!!)
        binding.layoutCatalogList1.textViewWidgetCatalogTitle.text = model.displayName
        widgetAdapter.setType(model.widgetTypeId)
        widgetAdapter.setIsLimitSize(true)
        widgetAdapter.submitList(items)

        val headerBgColor = model.headerBgColor
        if (headerBgColor != null) {
            // Color.rgb gives an opaque color from the three channels, so (255, 0, 0) becomes
            // solid red.
            val color =
                Color.rgb(headerBgColor.red, headerBgColor.green, headerBgColor.blue)
            viewHolder1.itemView.setBackgroundColor(color)
        } else {
            viewHolder1.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context, com.melnevex.shared.models.R.color.colorGray200
                )
            )
        }

        widgetAdapter.setDescColor(
            ContextCompat.getColor(
                itemView.context, R.color.catalog_widget_type_top_odd_desc_color
            )
        )
        widgetAdapter.setShowLineSeparator(false)
        // A fresh LayoutManager is built for each bind because RecyclerView rejects a
        // LayoutManager that is already attached to another RecyclerView.
        val layoutManager = LinearLayoutManager(itemView.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.layoutCatalogList1.recycleViewWidgetCategory.layoutManager = layoutManager
        binding.layoutCatalogList1.recycleViewWidgetCategory.adapter = widgetAdapter
        // The list body is white, so the header color only shows around it.
        binding.layoutCatalogList1.recycleViewWidgetCategory.setBackgroundColor(Color.WHITE)
        binding.layoutCatalogList1.textViewWidgetCatalogSeeAll.setOnClickListener {
            // See-all does nothing for this widget
        }

        // The first list has already been bound at this point, but without a bundle the whole
        // widget is hidden.
        if (!model.hasBundle()) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE

            // Both checks must hold; a landscape phone or a portrait tablet stacks the lists
            // vertically.
            if (Util.isTablet(itemView.context) && Util.isLandscrap(itemView.context)) {
                binding.linearRootViewWidgetCatalog.orientation = LinearLayout.HORIZONTAL
            } else {
                binding.linearRootViewWidgetCatalog.orientation = LinearLayout.VERTICAL
            }

            val bundleItems: List<CategorySubWidgetModel>? = model.bundleWidget?.items
            // Empty bundle items hide the second list and return here, after the first list is
            // bound.
            val catalogList2 = binding.layoutCatalogList2.root
            if (bundleItems == null || bundleItems.size <= 0) {
                catalogList2.visibility = View.GONE
                return
            }
            catalogList2.visibility = View.VISIBLE

            val viewHolder2 = CatalogListViewHolder(itemView.findViewById(R.id.layout_catalog_list_2)!!)
            binding.layoutCatalogList2.textViewWidgetCatalogTitle.text = model.bundleWidget?.displayName
            // bundleWidget is non-null here because bundleItems was read from it, so the `!!`
            // throws only when its widgetTypeId is null.
            widgetBundleAdapter.setType(model.bundleWidget?.widgetTypeId!!)
            widgetBundleAdapter.setIsLimitSize(true)
            // This submits the same bundle list that was checked above as bundleItems.
            widgetBundleAdapter.submitList(model.bundleWidget?.items)

            val headerBgColor2 = model.bundleWidget?.headerBgColor
            if (headerBgColor2 != null) {
                val color =
                    Color.rgb(headerBgColor2.red, headerBgColor2.green, headerBgColor2.blue)
                viewHolder2.itemView.setBackgroundColor(color)
            } else {
                viewHolder2.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, com.melnevex.shared.models.R.color.colorGray200
                    )
                )
            }

            widgetBundleAdapter.setDescColor(
                ContextCompat.getColor(
                    itemView.context, R.color.catalog_widget_type_top_odd_desc_color
                )
            )
            widgetBundleAdapter.setShowLineSeparator(false)
            // The second list needs its own LayoutManager for the same reason as the first.
            val layoutManager = LinearLayoutManager(itemView.context)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.layoutCatalogList2.recycleViewWidgetCategory.layoutManager = layoutManager
            binding.layoutCatalogList2.recycleViewWidgetCategory.adapter = widgetBundleAdapter
            binding.layoutCatalogList2.recycleViewWidgetCategory.setBackgroundColor(Color.WHITE)
            binding.layoutCatalogList2.textViewWidgetCatalogSeeAll.setOnClickListener {
                // See-all does nothing for this widget
            }
        }
    }


}
