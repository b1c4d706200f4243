/*
 * Shows a catalog widget as a header above a horizontal strip of ebook items. The constructor
 * wires the inner RecyclerView once. bind then sets the header from the logo or display name and
 * shows a see-more link only when the widget yields a link URL. Finally it hands the widget's
 * items to the adapter.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.EbookSyHorizontalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopHorizontalItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class EbookSyHorizontalViewHolder(val binding: EbookSyHorizontalContentBinding, pool: RecyclerView.RecycledViewPool?) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Items in this strip report the HOME event source, while the header link reports SECTION.
     */
    val widgetAdapter = EbookSynopHorizontalItemAdapter(AmplitudeTrackingController.EventSource.HOME)

    init {
        binding.recyclerView.adapter = widgetAdapter
        // The pool comes from the caller, so rows given the same pool can reuse each other's item
        // views.
        binding.recyclerView.setRecycledViewPool(pool)
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Turning this off keeps the horizontal list out of nested scrolling with an outer
        // scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // A logo takes precedence over the text title. If both are empty, the header views are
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
            // With ALL, both the downloaded logo data and the decoded result are cached on disk.
            Glide.with(itemView)
                .load(model.logoUrl)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(binding.imageViewLogo)
        }

        // A null or empty link hides the see-more views and clears the listener, so a recycled
        // holder does not keep a click left over from an earlier widget.
        if (model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()).isNullOrEmpty()) {
            binding.textViewShowMore.gone()
            binding.imageViewArrowRight.gone()
            binding.layoutHeader.setOnClickListener(null)
        } else {
            binding.textViewShowMore.visible()
            binding.imageViewArrowRight.visible()
            // On click, the widget type id is tagged as an analytics event before navigating. The
            // link is looked up again with the same arguments.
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
        // This is called on every bind with this widget's items, so the strip follows the model
        // currently bound.
        widgetAdapter.submitList(model.items)
    }



}
