/*
 * Binds a catalog widget as a header plus a horizontal row of stories shown by SubWidgetAdapter,
 * with the nested list wired once in init. Bind shows a logo, a title or neither in the header. It
 * shows the see-all controls only when the widget has a link and passes type, sequence and items
 * to the adapter. It also sets what a header tap does, based on the widget type.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogStoryViewHolder(val binding: VhCategoryWidgetListCatalogBinding, recycledViewPool: RecyclerView.RecycledViewPool?) : CatalogWidgetViewHolder(binding.root) {

    private val widgetAdapter = SubWidgetAdapter()

    init {
        binding.recycleViewWidgetCategory.adapter = widgetAdapter
        // Rows given the same pool reuse each other's scrapped item views instead of inflating new
        // ones.
        binding.recycleViewWidgetCategory.setRecycledViewPool(recycledViewPool)
        binding.recycleViewWidgetCategory.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(
        model: CategoryWidgetModel
    ) {
        when {
            // A logo takes priority over the display name. If both are empty, the title and logo
            // are both hidden.
            model.logoUrl.isNullOrEmpty().not() -> {
                binding.textViewWidgetCatalogTitle.apply { visibility = View.GONE }
                binding.imageViewLogo.apply { visibility = View.VISIBLE }
                // Glide.with(itemView) ties the request to the view's lifecycle;
                // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
                Glide.with(itemView)
                    .load(model.logoUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.imageViewLogo)
            }
            model.displayName.isNullOrEmpty().not() -> {
                binding.textViewWidgetCatalogTitle.apply { visibility = View.VISIBLE }
                binding.imageViewLogo.apply { visibility = View.GONE }
                binding.textViewWidgetCatalogTitle.text = model.displayName
            }
            else -> {
                binding.textViewWidgetCatalogTitle.apply { visibility = View.GONE }
                binding.imageViewLogo.apply { visibility = View.GONE }
            }
        }

        // isNullOrBlank also treats a whitespace-only link as missing; this same link is what a
        // header tap passes to the navigator.
        if (model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().getMelnevexId()).isNullOrBlank()) {
            binding.textViewWidgetCatalogSeeAll.gone()
            binding.imageViewArrowRight.gone()
        } else {
            binding.textViewWidgetCatalogSeeAll.visible()
            binding.imageViewArrowRight.visible()
        }

        widgetAdapter.setType(model.widgetTypeId)
        // The section name list holds just the display name, or an empty string when it is null; a
        // header tap sends the same sequence and name for tracking.
        widgetAdapter.setSequence(model.getSequence(), listOf(model.displayName.orEmpty()))
        widgetAdapter.submitList(model.items)
        // Set on every bind so that a recycled holder's header acts on the current model, not an
        // earlier one.
        binding.frameViewWidgetCatalogHeader.setOnClickListener {
            when (model.widgetTypeId) {
                5, 6, 7, 8 -> {
                    // These widget types do not open anything from the header
                }
                // Type 10 opens the link with only the display name, without the section tracking
                // bundle that other types send.
                10 -> {
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        itemView.context,
                        model.getLinkUrl(
                            "TUNWALAI_222",
                            AppConfig.getInstance().getMelnevexId()
                        ),
                        model.displayName
                    )
                }
                else -> {
                    // All types other than 5 to 8 and 10 open the link with SECTION as the source
                    // and a bundle that carries this widget's sequence and name.
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        itemView.context,
                        model.getLinkUrl(
                            "TUNWALAI_222",
                            AppConfig.getInstance().getMelnevexId()
                        ),
                        model.displayName,
                        null,
                        source = AmplitudeTrackingController.EventSource.SECTION,
                        amplitudeBundle = AmplitudeBundle(
                            source = AmplitudeTrackingController.EventSource.SECTION,
                            viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                                sectionSequence = model.getSequence(),
                                sectionName = listOf(model.displayName.orEmpty())
                            )
                        )
                    )
                }
            }
        }
    }
}
