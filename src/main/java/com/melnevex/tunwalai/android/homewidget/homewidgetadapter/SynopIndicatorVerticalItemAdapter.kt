/*
 * Binds home-widget story items into a vertical list of at most three rows, each showing a cover
 * image, title, group, description, optional synopsis, rating, chapter and view counts, and end
 * and exclusive markers. Items arrive through ListAdapter's submitList and are diffed with the
 * shared category-sub-widget callback, while setSequence records the widget's section position and
 * names. onBindViewHolder sends the item's impression URLs and then hands the model to the inner
 * ViewHolder, whose click listener opens the item's link and sends its click URL. The section
 * values are read when a row is clicked, not when it is bound.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.ItemSynopIndicatorVerticalBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart

/**
 * Shows up to three story rows, with click tracking tied to the widget's position set
 * through setSequence.
 */
class SynopIndicatorVerticalItemAdapter :
    ListAdapter<CategorySubWidgetModel, SynopIndicatorVerticalItemAdapter.ViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {
    /**
     * Section position put into the story-detail tracking bundle; it stays 0 until setSequence is
     * called.
     */
    private var mSequence: Int = 0
    /**
     * Section names sent alongside mSequence; empty until setSequence is called.
     */
    private var mSequenceName: List<String> = emptyList()

    /**
     * Only stores the values and triggers no rebind, but click listeners read these fields at
     * click time, so rows bound earlier still report the new values.
     */
    fun setSequence(mSequence: Int, nameList: List<String>) {
        this.mSequence = mSequence
        mSequenceName = nameList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSynopIndicatorVerticalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the submitted items stay blank instead of calling getItem past the list end.
        if (position >= currentList.size) return

        val model = getItem(position)
        // Both impression URLs are sent on every bind, so a row that is scrolled away and rebound,
        // or rebound after a list change, sends them again; null URLs are skipped.
        model.thirdPartyImpressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }
        model.impressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }
        holder.bind(model)
    }

    override fun getItemCount(): Int {
        // At most three rows; items past index 2 are never shown.
        return minOf(currentList.size, 3)
    }

    inner class ViewHolder(val binding: ItemSynopIndicatorVerticalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CategorySubWidgetModel) {
            Glide.with(itemView.context)
                .load(model.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.description
            // The synopsis view shows only for a non-empty synopsis, and its text is set only when
            // non-null, so in a recycled row a hidden view can still hold an earlier item's text.
            binding.textViewWidgetDesc.isVisible = model.synopsis.isNullOrEmpty().not()


            model.synopsis?.let {
                binding.textViewWidgetDesc.text = it
            }
            // The transition name is the item name, and this same image view is passed to the
            // navigation call on click.
            ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
            binding.imageViewEndStat.isVisible = model.isEnd

            // A rating of exactly 0 hides the score; any other value gets one decimal in the
            // default locale, e.g. 4.0 becomes "4.0", and some locales print a comma.
            if (model.rating == 0f) {
                binding.textReviewCount.gone()
            } else {
                binding.textReviewCount.visible()
                binding.textReviewCount.text = String.format("%.1f", model.rating)
            }

            binding.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(model.chapterCount)
            // A missing view count is shown as the formatted value of zero.
            binding.textViewViewCount.text = NumberUtils.getShortNumberFormatted(model.viewCount ?: 0L)

            binding.badgeExclusive.isVisible = model.exclusiveType != ExclusiveType.NoneExclusive
            // A null exclusiveType falls back to resource id 0.
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)

            binding.textViewWidgetTitle.drawableStart(model.getContentTypeDrawableRes())
            binding.textViewWidgetAuthor.drawableStart(model.getGoldMedalDrawableRes())

            // The listener captures this bind's model and is replaced on the next bind; navigation
            // runs before the click URL is sent.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.linkUrl,
                    model.name,
                    binding.imageViewWidget,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.HOME,
                        null,
                        AmplitudeViewStoryDetailBundle(
                            sectionSequence = mSequence,
                            sectionName = mSequenceName
                        )
                    )
                )
                model.clickUrl?.let {
                    TrackerThirdPartyAPI.getSendData(it)
                }
            }
        }
    }
}
