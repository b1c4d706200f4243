/*
 * Shows a category widget as a title, an optional tooltip trigger and a vertical list of
 * horizontal tab rows. bind stores the model, shows the trigger unless tooltipText is null, and
 * sets a tap handler that closes any open tooltip before opening a new one. It then sets the
 * title, hides See-all, and passes the non-empty rows of the first horizontal tab group to
 * HorizonTabsAdapter together with the widget's sequence and name.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.HorizontalList
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.tunwalai.android.adapter.HorizonTabsAdapter
import com.melnevex.tunwalai.android.databinding.VhHomeHorTabsBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone

import it.sephiroth.android.library.tooltip.Tooltip

class CatalogHorizontalTabViewHolder(val binding: VhHomeHorTabsBinding) : CatalogWidgetViewHolder(binding.root) {

    var mCategoryWidgetModel: CategoryWidgetModel? = null
    var mNewRankTabsModel: List<NewRankTabsModel>? = null
    var horizonTabsAdapter: HorizonTabsAdapter? = null
    /**
     * The tooltip opened from this holder is kept here so the next tap can hide it first. Only one
     * tooltip from this holder is open at a time.
     */
    var currentTooltip: Tooltip.TooltipView? = null

    init {
        horizonTabsAdapter = HorizonTabsAdapter()
        binding.recyclerViewHomeHorTabs.adapter = horizonTabsAdapter
        binding.recyclerViewHomeHorTabs.isNestedScrollingEnabled = false

    }


    override fun bind(model: CategoryWidgetModel) {
        this.mCategoryWidgetModel = model
        this.mNewRankTabsModel = model.tabs

        // Only null hides the trigger. An empty tooltipText still shows it.
        if (model.tooltipText == null) {
            binding.textViewWidgetCatalogSubTi.visibility = View.GONE
        } else {
            binding.textViewWidgetCatalogSubTi.visibility = View.VISIBLE
        }

        binding.textViewWidgetCatalogSubTi.setOnClickListener {
            currentTooltip?.hide()
            currentTooltip = null
            // The tooltip is anchored above the trigger and closes on any touch, which it
            // consumes.
            currentTooltip = Tooltip.make(
                itemView.context,
                Tooltip.Builder()
                    .withStyleId(R.style.ToolTipViewStyleCustom)
                    .text(model.tooltipText)
                    .anchor(binding.textViewWidgetCatalogSubTi as View, Tooltip.Gravity.TOP)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
            )
            currentTooltip?.show()
        }

        binding.textViewWidgetCatalogTitle.text = mCategoryWidgetModel?.displayName
        binding.textViewWidgetCatalogSeeAll.gone()

        // Only rows from the first horizontal tab group are used, and only those with at least one
        // item. A row with null items counts as 0, so rows with 3, null and 0 items leave just the
        // first row.
        val mapNewRankAllModel = ArrayList<HorizontalList>()
        mCategoryWidgetModel?.horizontalTabs?.firstOrNull()?.horizontalList?.let {
            for (i in 0 until it.size) {
                if ((it[i].items?.size ?: 0) > 0) {
                    mapNewRankAllModel.add(it[i])
                }
            }
            // The sequence and name are set before the list is submitted. The name becomes an
            // empty string when it is null.
            horizonTabsAdapter?.setSequence(model.getSequence(), listOf(model.displayName?:""))
            horizonTabsAdapter?.submitList(mapNewRankAllModel)
        }

        // LinearLayoutManager is vertical by default, so the rows stack top to bottom. A new one
        // is set on every bind.
        binding.recyclerViewHomeHorTabs.layoutManager = LinearLayoutManager(itemView.context)
    }

}
