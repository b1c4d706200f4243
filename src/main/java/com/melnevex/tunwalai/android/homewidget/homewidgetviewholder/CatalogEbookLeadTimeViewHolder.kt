/*
 * Shows a lead-time ebook row: a header whose see-all label appears only when the model has a
 * non-blank link, and a horizontal list of the model's items. A tap on the header logs an
 * analytics event with the widget type id, then opens the link. Both the header and the list use
 * EXCLUSIVE_LEADTIME as their tracking source. Everything is set up again on each bind, so nothing
 * is kept from the previous model.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogEbookLeadTimeWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.EbookIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogEbookLeadTimeViewHolder(private val binding: CatalogEbookLeadTimeWidgetListBinding) :
    CatalogWidgetViewHolder(binding.root) {
    override fun bind(model: CategoryWidgetModel) {
        // Null, empty and whitespace-only links all hide the label.
        binding.frameViewWidgetCatalogHeader.textViewSeeAll.visibility =
            if (!model.getLinkUrl(
                    "TUNWALAI_222",
                    AppConfig.getInstance().getMelnevexId()
                ).isNullOrBlank()
            ) View.VISIBLE else View.GONE

        // Attached on each bind, replacing the listener from the previous model; the link is read
        // again when the header is tapped.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            GATrackingController.getInstant()
                    .tagEventAnalytics(
                        itemView.context,
                        GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                        model.widgetTypeId.toString()
                    )
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context = itemView.context,
                    scheme = model.getLinkUrl(
                            "TUNWALAI_222",
                            AppConfig.getInstance().getMelnevexId()
                    ),
                    title = model.displayName,
                    toolbarIcon = null,
                    amplitudeBundle = AmplitudeBundle(
                            source = AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME
                    )
            )
        }

        // This reuses the adapter type from the indicator row but passes EXCLUSIVE_LEADTIME
        // instead of HOME as its source. A fresh layout manager and adapter are built on each
        // bind.
        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = EbookIndicatorItemAdapter(
                subWidgetData = model.items,
                source = AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME
            )
            isNestedScrollingEnabled = false
        }
    }
}
