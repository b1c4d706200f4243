/*
 * Binds a catalog widget to a header and a horizontally scrolling list whose rows come from the
 * indicator item adapter. The inner RecyclerView is set up once in init. Each bind updates the
 * header title or logo and decides from the widget's link URL whether to offer the see-more link.
 * Last, it passes the items on to the adapter.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.EbookSyIndicatorHorizontalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopIndicatorHorizontalItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class EbookSyIndicatorHorizontalViewHolder(val binding: EbookSyIndicatorHorizontalContentBinding, pool: RecyclerView.RecycledViewPool?) : CatalogWidgetViewHolder(binding.root) {

    /**
     * One adapter lives as long as the holder. Its items are tagged with the HOME source, unlike
     * the SECTION source sent from the header click.
     */
    val widgetAdapter = EbookSynopIndicatorHorizontalItemAdapter(AmplitudeTrackingController.EventSource.HOME)

    init {
        binding.recyclerView.adapter = widgetAdapter
        // Uses the pool handed in by the caller, so holders that share it can reuse item views.
        binding.recyclerView.setRecycledViewPool(pool)
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Nested scrolling is off, so this inner list does not pass nested scroll events to an
        // enclosing scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // A logo hides the text title. If both logo and name are empty, both header views are
        // hidden.
        if (model.logoUrl.isNullOrEmpty()) {
            if (!model.displayName.isNullOrEmpty()) {
                binding.textViewTitle.visibility = View.VISIBLE
                binding.imageViewLogo.visibility = View.GONE
                binding.textViewTitle.text = model.displayName
            } else {
                binding.textViewTitle.visibility = View.GONE
                binding.imageViewLogo.visibility = View.GONE
            }
        } else {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            // The disk cache keeps both the original logo data and the transformed image.
            Glide.with(itemView)
                .load(model.logoUrl)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(binding.imageViewLogo)
        }

        // Without a link, the see-more text, the arrow and the header listener are all removed.
        // Clearing the listener matters because the holder is reused for other widgets.
        if (model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()).isNullOrEmpty()) {
            binding.textViewShowMore.gone()
            binding.imageViewArrowRight.gone()
            binding.layoutHeader.setOnClickListener(null)
        } else {
            binding.textViewShowMore.visible()
            binding.imageViewArrowRight.visible()
            // Sends the see-all analytics event with widgetTypeId, then opens the link, fetched
            // again at click time and titled with displayName.
            binding.layoutHeader.setOnClickListener {
                GATrackingController.instant.tagEventAnalytics(itemView.context, GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName, model.widgetTypeId.toString())
                ActivityNavigate.instance.onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()),
                    model.displayName,
                    null,
                    amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.SECTION)
                )
            }
        }
        // Each bind passes this widget's items, so the strip matches the bound model rather than
        // one shown earlier.
        widgetAdapter.submitList(model.items)
    }
}
