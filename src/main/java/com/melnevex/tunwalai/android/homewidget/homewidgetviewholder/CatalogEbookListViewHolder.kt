/*
 * Binds a catalog widget into a header and a horizontal ebook list. The header shows a logo loaded
 * with Glide when a logo URL exists. Otherwise it shows the display name as text, and if there is
 * neither it shows nothing. The "show more" text, the arrow and the header click are enabled only
 * when getLinkUrl returns a non-empty link for the fixed key and the current Melnevex id. A click
 * logs a see-all analytics event and then opens that link through the scheme navigator.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.EbookItemAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetListBinding
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

internal class CatalogEbookListViewHolder(private val binding: VhEbookWidgetListBinding) :
    CatalogWidgetViewHolder(binding.root) {
    override fun bind(model: CategoryWidgetModel) {
        // The logo wins over the name, so a model with both a logoUrl and a displayName shows only
        // the logo. Every branch sets the visibility of both views, so state left by a previously
        // bound model is always overwritten.
        if (!model.logoUrl.isNullOrEmpty()) {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            Glide.with(itemView).load(model.logoUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.imageViewLogo)
        } else if (!model.displayName.isNullOrEmpty()) {
            binding.textViewTitle.visibility = View.VISIBLE
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewTitle.text = model.displayName
        } else {
            binding.textViewTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.GONE
        }

        if (model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId())
                .isNullOrEmpty()
        ) {
            binding.textViewShowMore.gone()
            binding.imageViewArrowRight.gone()
            // Clearing the listener stops a rebound header from still opening the link of an
            // earlier model.
            binding.layoutHeader.setOnClickListener(null)
        } else {
            binding.textViewShowMore.visible()
            binding.imageViewArrowRight.visible()
            // The link is looked up again at click time with the same key and the same Melnevex id.
            binding.layoutHeader.setOnClickListener {
                GATrackingController.instant.tagEventAnalytics(
                    itemView.context,
                    GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                    model.widgetTypeId.toString()
                )
                ActivityNavigate.instance.onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()),
                    model.displayName
                )
            }
        }

        // The layout manager and the adapter are both replaced on every bind, so the inner list is
        // rebuilt from model.items each time.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter =
            EbookItemAdapter(model.items, AmplitudeTrackingController.EventSource.HOME)
        binding.recyclerView.isNestedScrollingEnabled = false
    }
}
