/*
 * Binds a category widget to a header plus a horizontal list driven by the indicator item adapter.
 * The constructor sets up the inner list once with the adapter, the given pool and a horizontal
 * layout. Each bind recomputes the header and see-all visibility, passes sequence, label and items
 * to the adapter, and replaces the header click so it opens the current model's link with section
 * tracking data. Because the holder is recycled, each visibility branch sets both views.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.SyHorizontalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.SynopIndicatorHorizontalItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class SyIndicatorHorizontalViewHolder(
    val binding: SyHorizontalContentBinding,
    pool: RecyclerView.RecycledViewPool?
) :
    CatalogWidgetViewHolder(binding.root) {
    /**
     * Lives as long as the holder; only its sequence and list change between binds.
     */
    val widgetAdapter = SynopIndicatorHorizontalItemAdapter()

    init {
        binding.recycleViewWidgetCategory.apply {
            adapter = widgetAdapter
            // A shared pool, when supplied, lets item views move between lists that use it.
            setRecycledViewPool(pool)
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Nested scrolling is off, so the inner list does not dispatch nested-scroll events to
            // the enclosing list.
            isNestedScrollingEnabled = false
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        val logoUrl = model.logoUrl
        // Header choice: a non-empty logoUrl shows only the logo. Otherwise a non-empty
        // displayName shows only the title. Otherwise both are hidden, for example when
        // displayName is null.
        if (!logoUrl.isNullOrEmpty()) {
            binding.textViewWidgetCatalogTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            Glide.with(itemView).load(model.logoUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(binding.imageViewLogo)
        } else {
            val displayName = model.displayName
            if (!displayName.isNullOrEmpty()) {
                binding.textViewWidgetCatalogTitle.visibility = View.VISIBLE
                binding.imageViewLogo.visibility = View.GONE
                binding.textViewWidgetCatalogTitle.text = model.displayName
            } else {
                binding.textViewWidgetCatalogTitle.visibility = View.GONE
                binding.imageViewLogo.visibility = View.GONE
            }
        }
        val linkUrl = model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId())
        // See-all text and arrow appear together, only for a non-blank link.
        if (linkUrl.isNullOrBlank()) {
            binding.textViewWidgetCatalogSeeAll.gone()
            binding.imageViewArrowRight.gone()
        } else {
            binding.textViewWidgetCatalogSeeAll.visible()
            binding.imageViewArrowRight.visible()
        }
        // The label falls back to "" when displayName is null. The sequence is set before the list
        // is submitted, so items arriving from submitList meet this model's sequence.
        widgetAdapter.setSequence(model.getSequence(), listOf(model.displayName ?: ""))
        widgetAdapter.submitList(model.items)
        // The listener is replaced on every bind, and the link is looked up again when tapped,
        // using the id AppConfig holds at that moment.
        binding.frameViewWidgetCatalogHeader.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()),
                model.displayName,
                null,
                source = AmplitudeTrackingController.EventSource.SECTION,
                amplitudeBundle = AmplitudeBundle(
                    AmplitudeTrackingController.EventSource.SECTION,
                    null,
                    AmplitudeViewStoryDetailBundle(model.getSequence(), listOf(model.displayName ?: ""))
                )
            )
        }
    }
}
