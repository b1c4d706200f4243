/*
 * Binds one story card in a list: cover, title, group, description, rating, chapter and view
 * counts, end marker and exclusive badge. Tapping the card opens the story's link, passing the
 * cover view and a tracking bundle that carries the card's index and the sequence names. It then
 * reports the model's click URL if there is one.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.VhStoryWidgetIndicatorBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.NumberUtils

class ItemWidgetIndicatorViewHolder(val binding: VhStoryWidgetIndicatorBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    fun bind(model: CategorySubWidgetModel, index: Int, mSequenceName: List<String>, source: AmplitudeTrackingController.EventSource) {
        // The cover takes the story name as its transition name; the same view is handed to the
        // navigation call below.
        ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
        // The listener is replaced on every bind, so it always refers to the current model and
        // index.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.linkUrl,
                model.name,
                binding.imageViewWidget,
                source,
                AmplitudeBundle(source, null, AmplitudeViewStoryDetailBundle(index, mSequenceName))
            )
            // Sent only when clickUrl is non-null, after the navigation call has been made.
            model.clickUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        }
        binding.imageViewEndStat.isVisible = model.isEnd
        binding.textViewWidgetTitle.text = model.name
        binding.textViewWidgetCatagory.text = model.groupDesc
        binding.textViewWidgetDesc.text = model.description

        Glide.with(itemView.context)
            .load(model.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .into(binding.imageViewWidget)
        // Only an exact 0 hides the rating. Any other value is shown with one decimal, e.g. 3.86
        // becomes "3.9", using the default locale's separator.
        if (0f == model.rating) {
            binding.textReviewCount.gone()
        } else {
            binding.textReviewCount.visible()
            binding.textReviewCount.text = String.format("%.1f", model.rating)
        }
        binding.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(model.chapterCount)

        // A null view count is shown as the formatted value of 0.
        binding.textViewViewCount.text = NumberUtils.getShortNumberFormatted(model.viewCount ?: 0L)

        binding.badgeExclusive.isVisible = model.exclusiveType != ExclusiveType.NoneExclusive
        // Uses the type's drawableRes, or 0 when the type is null.
        binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)

        // The title and description each get a leading drawable whose resource the model chooses.
        binding.textViewWidgetTitle.drawableStart(model.getContentTypeDrawableRes())
        binding.textViewWidgetDesc.drawableStart(model.getGoldMedalDrawableRes())
    }


}
