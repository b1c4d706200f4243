/*
 * Shows one category widget as a header above a non-scrolling vertical list of the widget's items.
 * The constructor sets up the inner RecyclerView once, and bind refreshes the header and the list
 * each time the holder is reused for another model. One link URL, built from the model and
 * AppConfig's id, controls the see-all views and is opened when the header is tapped.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.SyVerticalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.SynopVerticalItemAdapter
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class SyVerticalViewHolder(val binding: SyVerticalContentBinding, pool: RecyclerView.RecycledViewPool?) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * Created once per holder and kept across binds; each bind replaces its sequence and item
     * list.
     */
    val widgetAdapter = SynopVerticalItemAdapter()

    init {
        binding.recycleViewWidgetCategory.adapter = widgetAdapter
        // Giving several holders the same pool lets their inner lists reuse each other's item
        // views.
        binding.recycleViewWidgetCategory.setRecycledViewPool(pool)
        binding.recycleViewWidgetCategory.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        // With nested scrolling off, the inner list does not take scroll gestures, so the outer
        // scrolling container moves the whole page.
        binding.recycleViewWidgetCategory.isNestedScrollingEnabled = false

    }

    override fun bind(model: CategoryWidgetModel) {
        val logoUrl = model.logoUrl
        // A logo wins over the display name. When neither is present, both views are hidden.
        if (!logoUrl.isNullOrEmpty()) {
            // Every branch sets both the title and the logo visibility, so a reused holder never
            // keeps the header state of its previous model.
            binding.textViewWidgetCatalogTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            // DiskCacheStrategy.ALL keeps the fetched logo in Glide's disk cache, so later binds
            // of the same URL need not download it again.
            Glide.with(itemView).load(model.logoUrl).apply(RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.ALL)).into(
                binding.imageViewLogo)
        } else if (!model.displayName.isNullOrEmpty()) {
            binding.textViewWidgetCatalogTitle.visibility = View.VISIBLE
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewWidgetCatalogTitle.text = model.displayName
        } else {
            binding.textViewWidgetCatalogTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.GONE
        }

        val appConfig = AppConfig.getInstance()
        val linkUrl = model.getLinkUrl("TUNWALAI_222", appConfig.melnevexId)
        // A null, empty or whitespace-only link hides both the see-all text and its arrow.
        if (linkUrl.isNullOrBlank()) {
            binding.textViewWidgetCatalogSeeAll.gone()
            binding.imageViewArrowRight.gone()
        } else {
            binding.textViewWidgetCatalogSeeAll.visible()
            binding.imageViewArrowRight.visible()
        }
        // A missing display name becomes a one-element list holding an empty string, which matches
        // the list passed to the tracking bundle below.
        widgetAdapter.setSequence(model.getSequence(), listOf(model.displayName ?: ""))
        widgetAdapter.submitList(model.items)

        // The link is built again when the header is tapped, using the same arguments as the
        // visibility check above, and the listener replaces the one set for the previous model.
        binding.frameViewWidgetCatalogHeader.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl(
                    "TUNWALAI_222",
                    AppConfig.getInstance().melnevexId
                ),
                model.displayName,
                null,
                AmplitudeTrackingController.EventSource.SECTION,
                AmplitudeBundle(AmplitudeTrackingController.EventSource.SECTION, viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(model.getSequence(), listOf(model.displayName ?: "")))
            )
        }
    }
}
