/*
 * Shows one category widget as a header and a horizontal row of its items. The constructor sets up
 * the inner list and its CatalogIndicatorItemAdapter once, so later binds only push data into that
 * adapter. On each bind, the model's sequence, display name and items go to the adapter, and the
 * header's "see all" visibility and click navigation are set. The same sequence and name are also
 * packed into the tracking bundle sent on a header click.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogExclusiveWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogExclusiveViewHolder(
    val binding: CatalogExclusiveWidgetListBinding,
    pool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Created once per holder and reused on every bind, so a recycled holder keeps its adapter and
     * only gets a new list.
     */
    val widgetAdapter: CatalogIndicatorItemAdapter

    init {
        widgetAdapter = CatalogIndicatorItemAdapter(EventSource.EXCLUSIVE_ONLYAT)
        binding.recycleViewWidgetCategory.run {
            adapter = widgetAdapter
            // The optional pool is passed in from outside, so item views can be reused across
            // several widgets of this kind in the outer list.
            setRecycledViewPool(pool)
            layoutManager = LinearLayoutManager(
                itemView.context, RecyclerView.HORIZONTAL, false
            )
            // Keeps the horizontal row from taking part in nested scrolling with the scrolling
            // container around it.
            isNestedScrollingEnabled = false
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        // "See all" shows only when the link is neither null nor blank. The header click listener
        // below is attached either way.
        binding.frameViewWidgetCatalogHeader.textViewSeeAll.isVisible = model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()).isNullOrBlank().not()
        // A null display name becomes an empty string, so the name list always has exactly one
        // entry.
        widgetAdapter.setSequence(model.getSequence(), listOf(model.displayName ?: ""))
        widgetAdapter.submitList(model.items)
        // The listener is replaced on each bind so that it holds the current model and never a
        // model from an earlier bind. The link is worked out again at click time.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()),
                model.displayName,
                null,
                EventSource.EXCLUSIVE_ONLYAT,
                AmplitudeBundle(
                    source = EventSource.EXCLUSIVE_ONLYAT,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                        model.getSequence(),
                        listOf(model.displayName ?: "")
                    )
                )
            )
        }
    }
}
