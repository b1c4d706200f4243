/*
 * Fills one home-screen widget with a header and a vertical list of ebook synopsis items. The
 * inner RecyclerView gets its adapter, shared pool and layout once, in the constructor. After
 * that, every bind redraws the header and the see-all controls for the new model and replaces the
 * inner items. Both header parts and both see-all controls are set to a definite state on every
 * path, because the holder is recycled between models.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.EbookSyVerticalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopVerticalItemAdapter
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class EbookSyVerticalViewHolder(
    val binding: EbookSyVerticalContentBinding,
    pool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * One adapter per holder, built with the HOME event source; binds only hand it new items.
     */
    val widgetAdapter = EbookSynopVerticalItemAdapter(EventSource.HOME)

    init {
        with(binding.recyclerView) {
            adapter = widgetAdapter
            // Inner item views can be reused across every list given this same pool.
            setRecycledViewPool(pool)
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            // Scrolling is left to the outer list; this inner list does not take part in nested
            // scrolling.
            isNestedScrollingEnabled = false
        }
    }


    override fun bind(model: CategoryWidgetModel) {
        // The logo wins over displayName. When both are null or empty, the header views are hidden.
        if (!model.logoUrl.isNullOrEmpty()) {
            binding.apply {
                textViewTitle.visibility = View.GONE
                imageViewLogo.visibility = View.VISIBLE
                // Loads into the logo view with Glide bound to itemView, caching both source and
                // resized images on disk.
                Glide.with(itemView)
                    .load(model.logoUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageViewLogo)
            }
        } else if (!model.displayName.isNullOrEmpty()) {
            binding.apply {
                textViewTitle.visibility = View.VISIBLE
                imageViewLogo.visibility = View.GONE
                textViewTitle.text = model.displayName
            }
        } else {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.GONE
        }
        // Without a non-empty link for the fixed key and AppConfig id, the see-all text and arrow
        // are hidden.
        if (model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().melnevexId).isNullOrEmpty()) {
            binding.textViewShowMore.gone()
            binding.imageViewArrowRight.gone()
            // Removes any click handler a previous model left on the reused header.
            binding.layoutHeader.setOnClickListener(null)
        } else {
            binding.textViewShowMore.visible()
            binding.imageViewArrowRight.visible()
            binding.layoutHeader.setOnClickListener {
                GATrackingController.getInstant().tagEventAnalytics(itemView.context, GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName, model.widgetTypeId.toString())
                // The link is looked up again at click time rather than captured at bind time.
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().melnevexId),
                    model.displayName,
                    null,
                    null,
                    AmplitudeBundle(EventSource.SECTION)
                )
            }
        }

        widgetAdapter.submitList(model.items)
    }
}
