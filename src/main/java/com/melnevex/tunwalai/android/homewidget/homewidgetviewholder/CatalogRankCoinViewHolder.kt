/*
 * Renders a ranking-style catalog widget as a vertical, size-limited list on a white background,
 * with a title and an optional See all link. init fixes the layout and adapter once. bind
 * configures the SubWidgetAdapter for the model's widget type and colours, then submits its items.
 * Tapping See all here only records an analytics event.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogRankCoinViewHolder(val binding: VhCategoryWidgetListCatalogBinding) :
    CatalogWidgetViewHolder(binding.root) {

    val widgetAdapter: SubWidgetAdapter = SubWidgetAdapter()

    init {
        binding.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        binding.recycleViewWidgetCategory.adapter = widgetAdapter
        binding.recycleViewWidgetCategory.setBackgroundColor(Color.WHITE)
    }

    override fun bind(model: CategoryWidgetModel) {
        // Nothing is touched when items is null or empty, so a reused holder keeps whatever the
        // previous bind left on screen.
        model.items?.apply {
            if (size > 0) {
                binding.textViewWidgetCatalogTitle.text = model.displayName
                // The See all text and its arrow are shown or hidden together, depending on
                // whether the resolved link is blank.
                if (model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()).isNullOrBlank()) {
                    binding.textViewWidgetCatalogSeeAll.gone()
                    binding.imageViewArrowRight.gone()
                } else {
                    binding.textViewWidgetCatalogSeeAll.visible()
                    binding.imageViewArrowRight.visible()
                }
                widgetAdapter.setType(model.widgetTypeId)
                widgetAdapter.setIsLimitSize(true)
                // rootView is the top of the hierarchy the item is attached to, not itemView
                // itself, so this colours whatever holds the list. Before the item is attached,
                // rootView is itemView.
                itemView.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorBackgroundOldRankWidget
                    )
                )
                widgetAdapter.setDescColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.catalog_widget_type_top_odd_desc_color
                    )
                )
                widgetAdapter.setShowLineSeparator(false)
                widgetAdapter.submitList(model.items)
                // The handler logs STORY_SEE_ALL with the widget type id and does no navigation;
                // the arrow has no listener.
                binding.textViewWidgetCatalogSeeAll.setOnClickListener {
                    GATrackingController.instant.tagEventAnalytics(
                        it.context,
                        GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                        model.widgetTypeId.toString()
                    )
                }
            }
        }
    }

}
