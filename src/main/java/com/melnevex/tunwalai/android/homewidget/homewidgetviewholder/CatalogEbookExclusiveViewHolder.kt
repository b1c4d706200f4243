/*
 * Binds an exclusive-ebook widget made of a header and a horizontal list of ebook items. The
 * header's see-all text is shown only when the model yields a link for the current melnevexId.
 * Tapping the header sends an analytics event and then opens that link through the app's scheme
 * navigation. The list is backed by a new adapter built from the model's items, tagged with the
 * same exclusive event source used for navigation.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogEbookExclusiveWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.EbookIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogEbookExclusiveViewHolder(val binding: CatalogEbookExclusiveWidgetListBinding) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        // See-all is shown only when the link for "TUNWALAI_222" and the current melnevexId is not
        // null or blank.
        binding.frameViewWidgetCatalogHeader.textViewSeeAll.isVisible = !model.getLinkUrl(
            "TUNWALAI_222", AppConfig.getInstance().melnevexId
        ).isNullOrBlank()

        // The listener is on the whole header root rather than the see-all text, so a tap anywhere
        // in the header tracks and navigates.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            // The event carries the widget type id as text, so type 7 is logged as "7".
            GATrackingController.instant.tagEventAnalytics(
                itemView.context,
                GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                model.widgetTypeId.toString()
            )
            // The link is read again at click time, so it uses the melnevexId current when the
            // header is clicked.
            ActivityNavigate.instance.onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().melnevexId),
                model.displayName,
                null,
                amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT),
            )
        }

        // The list scrolls horizontally in normal order, not reversed.
        val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // A new adapter is created on each bind, so rebinding replaces the list's items outright.
        binding.recyclerView.adapter =
            EbookIndicatorItemAdapter(model.items, AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT)
        // Turns off nested scrolling for this list, so its horizontal scrolling doesn't feed
        // nested scroll events to an enclosing scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
    }
}
