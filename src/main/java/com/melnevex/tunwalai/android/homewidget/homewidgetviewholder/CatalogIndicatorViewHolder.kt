/*
 * Shows a category widget as a header and a horizontal strip of items drawn by
 * CatalogIndicatorItemAdapter. The strip can use a RecycledViewPool passed in by whoever creates
 * the holder. bind picks a logo or text title for the header and shows See-all only when the
 * resolved link is not blank. It gives the adapter the widget's sequence and name before the
 * items, and makes the header open the link with a tracking bundle.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * pool may be null. When one is given, strips that share it can reuse item views from it.
 */
class CatalogIndicatorViewHolder(val binding: VhCategoryWidgetListCatalogBinding, pool: RecyclerView.RecycledViewPool?) : CatalogWidgetViewHolder(binding.root) {

    val widgetAdapter = CatalogIndicatorItemAdapter()

    init {
        binding.recycleViewWidgetCategory.adapter = widgetAdapter
        binding.recycleViewWidgetCategory.setRecycledViewPool(pool)
        binding.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // The strip scrolls on its own and does not pass nested scroll events to the scrolling
        // parent that holds it.
        binding.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    /**
     * Runs on every rebind of a recycled holder. Each header branch sets both views, so nothing
     * from the previous model stays visible.
     */
    override fun bind(model: CategoryWidgetModel) {
        // The logo wins over the text title. If both are null or empty, both views are hidden.
        if (model.logoUrl.isNullOrEmpty().not()) {
            binding.textViewWidgetCatalogTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            Glide.with(itemView).load(model.logoUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.imageViewLogo)
        } else if (model.displayName.isNullOrEmpty().not()) {
            binding.textViewWidgetCatalogTitle.visibility = View.VISIBLE
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewWidgetCatalogTitle.text = model.displayName
        } else {
            binding.textViewWidgetCatalogTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.GONE
        }
        val linkUrl = model.getLinkUrl(
            "TUNWALAI_222",
            AppConfig.getInstance().getMelnevexId()
        )
        // isNullOrBlank treats a null result like an empty or whitespace-only link, and hides both
        // See-all and its arrow.
        if (linkUrl.isNullOrBlank()) {
            binding.textViewWidgetCatalogSeeAll.gone()
            binding.imageViewArrowRight.gone()
        } else {
            binding.textViewWidgetCatalogSeeAll.visible()
            binding.imageViewArrowRight.visible()
        }
        // The sequence and name go to the adapter before the items are submitted. The name becomes
        // an empty string when it is null, so the list always holds exactly one entry.
        widgetAdapter.setSequence(model.getSequence(), listOf(model.displayName?:""))
        widgetAdapter.submitList(model.items)
        // The listener is replaced on every bind, so it captures the current model. The link is
        // resolved again when the header is clicked, with the same arguments used for the See-all
        // check above.
        binding.frameViewWidgetCatalogHeader.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl(
                    "TUNWALAI_222",
                    AppConfig.getInstance().getMelnevexId()
                ),
                model.displayName,
                null,
                source = AmplitudeTrackingController.EventSource.SECTION,
                amplitudeBundle =
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.SECTION,
                        null,
                        AmplitudeViewStoryDetailBundle(model.getSequence(), listOf(model.displayName.orEmpty()))
                    )
            )
        }
    }
}
