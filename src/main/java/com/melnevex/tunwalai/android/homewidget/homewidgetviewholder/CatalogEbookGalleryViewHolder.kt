/*
 * Shows a catalog widget as two linked horizontal lists: a snapping pager of large items and a
 * strip of thumbnails. bind gives both lists the same items, so a pager page and a thumbnail share
 * one index. When the pager settles on a page, its snap listener selects the matching thumbnail
 * and scrolls the strip to it. A thumbnail tap scrolls the pager and selects that thumbnail, so
 * either list can drive the other. Adapters and listeners are wired once in init; bind only
 * refreshes the data, the header logo or title, the see-all visibility and the header click
 * target.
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
import com.melnevex.tunwalai.android.databinding.CatalogGalleryEbookContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogEbookGalleryItemAdapter
import com.melnevex.tunwalai.android.kotlin.OnSnapPositionChangeListener
import com.melnevex.tunwalai.android.kotlin.SnapOnScrollListener
import com.melnevex.tunwalai.android.kotlin.attachSnapHelperWithListener
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * The pool may be null and is given only to the thumbnail strip, so thumbnail views can be reused
 * by other holders that share it; the pager keeps its own views.
 */
class CatalogEbookGalleryViewHolder(
    private val binding: CatalogGalleryEbookContentBinding,
    pool: RecyclerView.RecycledViewPool?
) :
    CatalogWidgetViewHolder(binding.root) {
    /**
     * Both adapters live as long as the holder; bind replaces their lists rather than creating new
     * adapters, so the listeners wired in init stay attached.
     */
    private val widgetAdapter = CatalogEbookGalleryItemAdapter()
    private val galleryDisplayAdapter = CatalogEbookGalleryDisplayAdapter()

    init {
        binding.viewPager.adapter = galleryDisplayAdapter
        binding.viewPager.layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.recycleViewWidgetGallery.apply {
            adapter = widgetAdapter
            setRecycledViewPool(pool)
            layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
        }

        val recyclerViewItems = binding.recycleViewWidgetGallery

        // Keep the thumbnail strip in sync with the page snapped in the pager
        binding.viewPager.attachSnapHelperWithListener(
            PagerSnapHelper(),
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    // position is the pager index that snapped. Because both lists hold the same
                    // items, it is also the thumbnail index: settling on page 3 selects thumbnail
                    // 3 and scrolls the strip to it. scrollToPosition jumps without animation and
                    // only brings the item into view.
                    widgetAdapter.setSelectPosition(position)
                    (recyclerViewItems.layoutManager as LinearLayoutManager).scrollToPosition(
                        position
                    )
                }
            }
        )

        widgetAdapter.setListener(object : CatalogEbookGalleryItemAdapter.GalleryItemListener {
            override fun onItemImageSelect(model: CategorySubWidgetModel, position: Int) {
                // NO_POSITION (-1) is reported for an item that is no longer bound to an adapter
                // position; passing it on would scroll the pager to an invalid index.
                if (position == RecyclerView.NO_POSITION) return
                binding.viewPager.smoothScrollToPosition(position)
                widgetAdapter.setSelectPosition(position)
            }
        })
    }

    override fun bind(model: CategoryWidgetModel) {
        galleryDisplayAdapter.submitList(model.items)
        val logoUrl = model.logoUrl
        // The logo takes priority over the title. A non-empty logoUrl hides the title; displayName
        // is shown only when logoUrl is null or empty; with neither, both are hidden. Every branch
        // sets both visibilities because a recycled holder keeps whatever the previous bind left.
        if (!logoUrl.isNullOrEmpty()) {
            binding.textViewWidgetCatalogTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            // DiskCacheStrategy.ALL keeps both the downloaded source and the decoded result on
            // disk, so rebinding the same logo does not download it again.
            Glide.with(itemView).load(model.logoUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.imageViewLogo)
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
        with(binding) {
            // A blank link, including one made only of whitespace, hides the see-all label and the
            // arrow. The same call is made again when the header is clicked.
            if (model.getLinkUrl(
                    "TUNWALAI_222",
                    AppConfig.getInstance().getMelnevexId()
                ).isBlank()
            ) {
                textViewWidgetCatalogSeeAll.gone()
                imageViewArrowRight.gone()
            } else {
                textViewWidgetCatalogSeeAll.visible()
                imageViewArrowRight.visible()
            }
        }

        // This is the same list the pager received, which keeps the index match that the snap and
        // tap listeners depend on.
        widgetAdapter.submitList(model.items)

        // Set on every bind, replacing the listener from the previous model. It reads the link
        // again at click time and reports the section's sequence and name; a null displayName is
        // sent as an empty string.
        binding.frameViewWidgetCatalogHeader.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                context = itemView.context,
                scheme = model.getLinkUrl(
                    "TUNWALAI_222",
                    AppConfig.getInstance().getMelnevexId()
                ),
                title = model.displayName,
                toolbarIcon = null,
                source = AmplitudeTrackingController.EventSource.SECTION,
                amplitudeBundle = AmplitudeBundle(
                    source = AmplitudeTrackingController.EventSource.SECTION,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                        sectionSequence = model.getSequence(),
                        sectionName = listOf(model.displayName ?: "")
                    )
                )
            )
        }
    }
}
