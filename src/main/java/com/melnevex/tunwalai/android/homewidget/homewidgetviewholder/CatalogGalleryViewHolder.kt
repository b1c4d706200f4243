/*
 * Shows a category widget as two linked horizontal lists: a snapping pager of large items and a
 * strip of thumbnails, both given the widget's items. When the pager snaps, the strip marks and
 * scrolls to the same index. Tapping a thumbnail scrolls the pager and marks that thumbnail. Each
 * bind also picks a logo or text title for the header, shows See-all only when the resolved link
 * is not blank, and makes the header open that link with a tracking bundle.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogGalleryContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogGalleryItemAdapter
import com.melnevex.tunwalai.android.kotlin.OnSnapPositionChangeListener
import com.melnevex.tunwalai.android.kotlin.SnapOnScrollListener
import com.melnevex.tunwalai.android.kotlin.attachSnapHelperWithListener
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogGalleryViewHolder(val binding: CatalogGalleryContentBinding) : CatalogWidgetViewHolder(binding.root){
    /**
     * Adapter for the thumbnail strip. Its selected position is set both by the pager's snap
     * callback and by thumbnail taps.
     */
    val widgetAdapter = CatalogGalleryItemAdapter()
    /**
     * Adapter for the large pages in viewPager. bind gives it the same items as the strip, so one
     * index means the same item in both lists.
     */
    val galleryDisplayAdapter = CatalogGalleryDisplayAdapter()

    init {
        binding.recycleViewWidgetGallery.adapter = widgetAdapter
        binding.recycleViewWidgetGallery.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // The strip scrolls on its own and does not pass nested scroll events to the scrolling
        // parent that holds it.
        binding.recycleViewWidgetGallery.isNestedScrollingEnabled = false
        binding.viewPager.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.viewPager.adapter = galleryDisplayAdapter
        // PagerSnapHelper makes the pager settle on one page at a time. The listener below gets
        // the index of the page it settles on.
        val snapHelperRecycler = PagerSnapHelper()
        // Keep the thumbnail strip in sync with the snapped page
        binding.viewPager.attachSnapHelperWithListener(
            snapHelperRecycler, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : OnSnapPositionChangeListener {
                // The pager index is used unchanged as the strip index, because both lists hold
                // the same items. scrollToPosition jumps without animation, which is enough to
                // bring the thumbnail into view.
                override fun onSnapPositionChange(position: Int) {
                    widgetAdapter.setSelectPosition(position)
                    (binding.recycleViewWidgetGallery.layoutManager as LinearLayoutManager).scrollToPosition(position)
                }
            })
        widgetAdapter.setListener(object : CatalogGalleryItemAdapter.GalleryItemListener {
            override fun onItemImageSelect(model: CategorySubWidgetModel, position: Int) {
                // A tap can arrive for a holder that no longer has an adapter position
                // (NO_POSITION, -1). It is ignored so neither list scrolls to -1.
                if (position == RecyclerView.NO_POSITION) return
                binding.viewPager.smoothScrollToPosition(position)
                // The selection is set right away, without waiting for the pager to settle, so the
                // tapped thumbnail is highlighted while the pager is still animating.
                widgetAdapter.setSelectPosition(position)
            }
        })
    }

    /**
     * Runs on every rebind of a recycled holder. Each header branch sets both views, so nothing
     * from the previous model stays visible.
     */
    override fun bind(model: CategoryWidgetModel) {
        // A null item list becomes an empty list, so the pager clears instead of keeping the old
        // pages.
        galleryDisplayAdapter.submitList(model.items ?: listOf())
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

        // The link is resolved with the same two arguments here and again at click time. A result
        // that is empty or only whitespace hides both See-all and its arrow.
        if (model.getLinkUrl(
                "TUNWALAI_222",
                AppConfig.getInstance().getMelnevexId()
            ).isBlank()
        ) {
            binding.textViewWidgetCatalogSeeAll.gone()
            binding.imageViewArrowRight.gone()
        } else {
            binding.textViewWidgetCatalogSeeAll.visible()
            binding.imageViewArrowRight.visible()
        }

        // The strip gets model.items unchanged, while the pager above gets an empty list in place
        // of null.
        widgetAdapter.submitList(model.items)
        // The listener is replaced on every bind, so it captures the current model. The tracking
        // bundle holds the widget's sequence and a one-item list with its display name, or an
        // empty string when the name is null.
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
