/*
 * Shows the first story of a profile store-front section as a card with a rounded cover, end and
 * exclusive badges, a content-type icon, counts and a link. Unlike the ebook holder, it keeps no
 * state between binds and subscribes to no events. Everything it shows comes from the bound model
 * and the placeholder drawable handed in at construction.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.Util
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The placeholder is supplied by the caller and shown by Glide while the cover loads.
 */
class ProfileRecommendStoryViewHolder(
    val binding: VhProfileRecommendStoryBinding,
    val placeholder: Drawable
) : ProfileStoreFrontViewHolder(binding.root) {

    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        // On a null introduction, toString() yields "null", but the next line hides the group in
        // that case.
        binding.textViewDescription.text = getString(R.string.quoted_formatted, item.introduction.toString())
        binding.groupDescription.visibility = if (item.introduction.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null or empty list skips this block, leaving the old views in place.
        item.stories?.firstOrNull()?.let { storyItem ->
            Glide.with(itemView).load(storyItem.imageUrl).apply(RequestOptions().placeholder(placeholder).transform(FitCenter(), CenterCrop(), RoundedCornersTransformation(dpi(8), 0))).into(binding.imageViewCover)
            // A null isEnd counts as false and hides the badge.
            binding.badgeEnd.visibility = if (storyItem.isEnd ?: false) View.VISIBLE else View.GONE
            // Any exclusiveType other than NoneExclusive, null included, makes the badge visible;
            // a missing drawable then gives resource 0.
            binding.badgeExclusive.visibility = if (storyItem.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(storyItem.exclusiveType?.drawableRes ?: 0)
            binding.textViewTitle.text = storyItem.itemName ?: "-"
            // The icon comes from the section's content type, not from the story; resource 0 is
            // passed when either is missing.
            binding.textViewTitle.drawableStart(item.storeFrontType.contentType?.drawableRes ?: 0)
            binding.textViewCategory.text = storyItem.categoryName ?: "-"
            // Formats with the default locale, so 3.75 shows as "3.8". The next line hides a
            // missing or exactly zero rating.
            binding.textViewRating.text = String.format("%.1f", storyItem.rating ?: 0f)
            binding.textViewRating.visibility = if ((storyItem.rating ?: 0f) != 0f) View.VISIBLE else View.GONE
            binding.textViewChapterCount.text = Util.getCoolFormat(storyItem.chapterCount ?: 0)
            // A missing view count is formatted as 0 by Util.getCoolFormat.
            binding.textViewViewCount.text = Util.getCoolFormat(storyItem.viewCount ?: 0)
            // The listener captures storyItem and item from this bind, so a recycled holder keeps
            // the old target until a bind with a story replaces it.
            binding.layoutItem.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    storyItem.linkUrl,
                    storyItem.itemName,
                    null,
                    AmplitudeTrackingController.EventSource.USER_PROFILE,
                    AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = item.storeFrontType
                    )
                )
            }
        }
    }
}
