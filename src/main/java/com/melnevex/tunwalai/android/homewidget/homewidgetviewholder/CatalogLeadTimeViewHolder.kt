/*
 * Renders a lead-time catalog widget as a horizontal strip of items, with a header that opens the
 * widget's link. The constructor sets up the inner RecyclerView once and uses the pool passed in.
 * bind then pushes each model's sequence, display name and items into the one
 * CatalogIndicatorItemAdapter. Header taps navigate through ActivityNavigate with an analytics
 * bundle tagged as the exclusive lead-time source.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogLeadTimeWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogLeadTimeViewHolder(val binding: CatalogLeadTimeWidgetListBinding, recycleViewPool: RecyclerView.RecycledViewPool?) :
    CatalogWidgetViewHolder(binding.root) {
    /**
     * Created with the holder and reused across binds. It is declared above init because Kotlin
     * runs property initializers and init blocks in source order.
     */
    val widgetAdapter: CatalogIndicatorItemAdapter = CatalogIndicatorItemAdapter(EventSource.EXCLUSIVE_LEADTIME)
    override fun bind(model: CategoryWidgetModel) {
        // See all is hidden when the link resolved from AppConfig's id is null or blank.
        binding.frameViewWidgetCatalogHeader.textViewSeeAll.visibility =
            if (model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()).isNullOrBlank()) View.GONE else View.VISIBLE
        widgetAdapter.setSequence(model.getSequence(), listOf(model.displayName ?: ""))
        widgetAdapter.submitList(model.items)

        // The listener is replaced on every bind so it captures the current model. The link is
        // resolved again at tap time, and the whole header stays tappable even when See all is
        // hidden.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.instance.onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()),
                model.displayName,
                null,
                EventSource.EXCLUSIVE_LEADTIME,
                AmplitudeBundle(source = EventSource.EXCLUSIVE_LEADTIME, viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(model.getSequence(), listOf(model.displayName ?: ""))))
        }
    }

    init {
        binding.recycleViewWidgetCategory.adapter = widgetAdapter
        binding.recycleViewWidgetCategory.setRecycledViewPool(recycleViewPool)
        binding.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }
}
