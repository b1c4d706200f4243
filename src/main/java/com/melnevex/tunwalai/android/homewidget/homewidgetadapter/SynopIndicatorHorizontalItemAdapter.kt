/*
 * Shows a horizontal row of sub-widget models as cards with a cover, title, group, author text,
 * optional synopsis, rating, chapter and view counts, and badges. The list is held by ListAdapter
 * with CATEGORY_SUB_WIDGET_DIFF_CALLBACK, which diffs each submitted list. Binding a position
 * sends its third-party and own impression URLs before filling the card. A tap opens linkUrl
 * through ActivityNavigate with the cover as shared element and a HOME tracking bundle built from
 * the setSequence values, then sends the click URL.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.ItemSynopIndicatorHorizontalBinding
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

class SynopIndicatorHorizontalItemAdapter :
    ListAdapter<CategorySubWidgetModel, SynopIndicatorHorizontalItemAdapter.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    var mSequence: Int = 0
    var mSequenceName: List<String> = listOf()

    /**
     * The click lambda reads these fields from the adapter when the tap happens, so calling this
     * after binding still changes what visible cards report.
     */
    fun setSequence(mSequence: Int, nameList: List<String>) {
        this.mSequence = mSequence
        mSequenceName = nameList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemSynopIndicatorHorizontalBinding =
            ItemSynopIndicatorHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Impression URLs are sent on each bind, so recycling a card back into view or rebinding after
     * a diff sends them again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (currentList.size > 0) {
            val item: CategorySubWidgetModel = getItem(position)
            item.thirdPartyImpressionUrl?.also {
                TrackerThirdPartyAPI.getSendData(it)
            }
            item.impressionUrl?.also {
                TrackerThirdPartyAPI.getSendData(it)
            }
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = currentList.size

    inner class ViewHolder(val binding: ItemSynopIndicatorHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CategorySubWidgetModel) {
            Glide.with(itemView.context)
                .load(model.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.description
            // Null or empty synopsis hides the view. A null one also leaves the recycled text in
            // place, but it is not shown.
            binding.textViewWidgetDesc.visibility = if (model.synopsis?.isNotEmpty() == true) View.VISIBLE else View.GONE
            model.synopsis?.also {
                binding.textViewWidgetDesc.text = it
            }

            // The title serves as the cover's transition name, pairing with the imageViewWidget
            // handed to navigation on click.
            ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
            binding.imageViewEndStat.visibility = if (model.isEnd) View.VISIBLE else View.GONE

            // Only a rating of exactly 0f hides the score. Any other value is shown with one
            // decimal, e.g. 4.25f becomes "4.3", using the default locale's decimal separator.
            if (model.rating == 0f) {
                binding.textReviewCount.gone()
            } else {
                binding.textReviewCount.visible()
                binding.textReviewCount.text = String.format("%.1f", model.rating)
            }
            binding.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(model.chapterCount)
            // A null view count is shown as the formatted value of 0.
            binding.textViewViewCount.text = NumberUtils.getShortNumberFormatted(model.viewCount ?: 0L)
            // Only NoneExclusive hides the badge; a null exclusiveType leaves it visible with
            // resource id 0.
            binding.badgeExclusive.visibility = if (model.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.textViewWidgetTitle.drawableStart(model.getContentTypeDrawableRes())
            binding.textViewWidgetAuthor.drawableStart(model.getGoldMedalDrawableRes())

            // Navigation starts first and the click tracker URL is sent afterward on the same tap;
            // a null clickUrl sends nothing.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.linkUrl,
                    model.name,
                    binding.imageViewWidget,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.HOME, null,
                        AmplitudeViewStoryDetailBundle(mSequence, mSequenceName)
                    )
                )
                model.clickUrl?.also {
                    TrackerThirdPartyAPI.getSendData(it)
                }
            }
        }
    }
}
