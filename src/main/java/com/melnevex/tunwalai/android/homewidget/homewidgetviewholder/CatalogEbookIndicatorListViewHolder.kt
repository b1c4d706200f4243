/*
 * Shows an ebook catalog row with a header and a horizontal list whose adapter is rebuilt from the
 * model's items on each bind. The header shows the logo when a logo URL exists, otherwise the
 * display name, otherwise nothing. When the model gives a non-empty link, the header shows a
 * see-all label and arrow. A tap on the header first logs an analytics event tagged with the
 * widget type id, then opens the link as a scheme. With no link, the header does nothing when
 * tapped.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookIndicatorWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.EbookIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogEbookIndicatorListViewHolder(private val binding: VhEbookIndicatorWidgetListBinding) :
    CatalogWidgetViewHolder(binding.root) {
    override fun bind(model: CategoryWidgetModel) {
        val logoUrl = model.logoUrl
        // Each branch sets both views because a recycled holder keeps the visibility from its
        // previous bind.
        if (!logoUrl.isNullOrEmpty()) {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            Glide.with(itemView).load(model.logoUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.imageViewLogo)
        } else {
            val displayName = model.displayName
            if (!displayName.isNullOrEmpty()) {
                binding.textViewTitle.visibility = View.VISIBLE
                binding.imageViewLogo.visibility = View.GONE
                binding.textViewTitle.text = model.displayName
            } else {
                binding.textViewTitle.visibility = View.GONE
                binding.imageViewLogo.visibility = View.GONE
            }
        }

        val linkUrl = model.getLinkUrl(
            "TUNWALAI_222",
            AppConfig.getInstance().getMelnevexId()
        )
        // Only a null or empty link counts as absent here; a whitespace-only link still shows
        // see-all.
        if (linkUrl.isNullOrEmpty()) {
            with(binding) {
                textViewShowMore.gone()
                imageViewArrowRight.gone()
                // Clearing the listener matters on a recycled holder, whose header would otherwise
                // still open the link of the model bound before.
                layoutHeader.setOnClickListener(null)
            }
        } else {
            with(binding) {
                textViewShowMore.visible()
                imageViewArrowRight.visible()
                layoutHeader.setOnClickListener {
                    // The analytics event is sent before navigation and is labelled with the
                    // widget type id as text.
                    GATrackingController.getInstant()
                            .tagEventAnalytics(
                                itemView.context,
                                GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                                model.widgetTypeId.toString()
                            )
                    // The link is fetched from the model again rather than reusing linkUrl; both
                    // calls pass the same arguments.
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                            context = itemView.context,
                            scheme = model.getLinkUrl(
                                    "TUNWALAI_222",
                                    AppConfig.getInstance().getMelnevexId()
                            ),
                            title = model.displayName,
                            toolbarIcon = null,
                            amplitudeBundle = AmplitudeBundle(
                                    source = AmplitudeTrackingController.EventSource.SECTION
                            )
                    )
                }
            }
        }

        // A new layout manager and adapter are built on every bind, so no adapter state carries
        // over between models. The items use HOME as their tracking source, while the header uses
        // SECTION.
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = EbookIndicatorItemAdapter(
                subWidgetData = model.items,
                source = AmplitudeTrackingController.EventSource.HOME
            )
            isNestedScrollingEnabled = false
        }
    }
}
