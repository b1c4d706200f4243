/*
 * Shows a list of CategorySubWidgetModel items as gallery cards, diffed by
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK when a new list is submitted. Code outside sets mSequence and
 * mSequenceName, and every holder reads them when a card is clicked to build the tracking bundle
 * sent with navigation. onCreateViewHolder creates only the inner holder type, and
 * onBindViewHolder gives it the item at that position.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.FragmentGalleryHomeWidgetBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart

class CatalogGalleryDisplayAdapter :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {

    /**
     * These are read inside click listeners, not copied at bind time. A change made after binding
     * applies to the next click without a rebind. The defaults are 0 and an empty list.
     */
    var mSequence: Int = 0
    var mSequenceName: List<String> = emptyList()

    /**
     * Declared inner so its click handler can read the adapter's mSequence and mSequenceName.
     */
    inner class CatalogGalleryDisplayViewHolder(val binding: FragmentGalleryHomeWidgetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CategorySubWidgetModel?) {
            // A null item is skipped; every view update below happens only inside this let.
            data?.let { model ->
                Glide.with(itemView)
                    .load(model.imageUrl)
                    .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_place_holder))
                    .into(binding.imageViewBg)

                // The same image URL is loaded twice: centre-cropped as the background above, and
                // uncropped here into the main image.
                Glide.with(itemView)
                    .load(model.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                    .into(binding.imageViewWidget)

                binding.clContent.setOnClickListener {
                    // The card image view is passed along with the link and name. The source is
                    // HOME, and the middle bundle argument is null.
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        itemView.context,
                        model.linkUrl,
                        model.name,
                        binding.imageViewWidget,
                        EventSource.HOME,
                        AmplitudeBundle(
                            EventSource.HOME,
                            null,
                            AmplitudeViewStoryDetailBundle(
                                mSequence,
                                mSequenceName
                            )
                        )
                    )
                    // The third-party click URL is sent only when present, after navigation has
                    // been started.
                    model.clickUrl?.let {
                        TrackerThirdPartyAPI.getSendData(it)
                    }
                }

                binding.imageViewEndStat.isVisible = model.isEnd
                binding.textViewWidgetTitle.text = model.name
                binding.textViewWidgetCatagory.text = model.groupDesc
                binding.textViewWidgetDesc.text = model.description
                // The synopsis view is shown only for a non-null, non-empty string. Its text is
                // set whenever the value is non-null, so an empty string is set but stays hidden.
                binding.textViewWidgetSyno.isVisible = model.synopsis?.isNotEmpty() == true
                model.synopsis?.let {
                    binding.textViewWidgetSyno.text = it
                }
                // Only a rating of exactly 0.0f hides the count. Any other value is shown with one
                // decimal in the default locale, for example 4.0f as "4.0", or "4,0" where the
                // comma is the separator.
                if (model.rating == 0.0f) {
                    binding.textReviewCount.gone()
                } else {
                    binding.textReviewCount.visible()
                    binding.textReviewCount.text = String.format("%.1f", model.rating)
                }
                binding.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(model.chapterCount)
                // A null view count is shown as the formatted value of 0.
                binding.textViewViewCount.text =
                    NumberUtils.getShortNumberFormatted(model.viewCount ?: 0L)
                binding.badgeExclusive.isVisible = model.exclusiveType != ExclusiveType.NoneExclusive
                // A null type gives resource id 0.
                binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
                binding.textViewWidgetTitle.drawableStart(model.getContentTypeDrawableRes())
                binding.textViewWidgetDesc.drawableStart(model.getGoldMedalDrawableRes())
            }
        }
    }

    /**
     * viewType is ignored because only one holder type exists. The view is inflated without
     * attaching it to the parent, since RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CatalogGalleryDisplayViewHolder(
            FragmentGalleryHomeWidgetBinding.inflate(
                parent.context.inflater,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check only matters if a holder of another type is ever passed in;
        // onCreateViewHolder creates none.
        if (holder is CatalogGalleryDisplayViewHolder) {
            holder.bind(getItem(position))
        }
    }
}
