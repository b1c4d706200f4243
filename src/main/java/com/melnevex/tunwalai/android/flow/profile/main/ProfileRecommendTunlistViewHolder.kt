/*
 * Binds a profile store-front section that previews one recommended tunlist. It sets the section
 * title and an optional quoted introduction, then fills one item card from the first entry of the
 * section's tunlists: preview images, name, and three counts formatted by Util.getCoolFormat.
 * Tapping the card opens the tunlist's link through ActivityNavigate, tagged with the user-profile
 * source and the section's store-front type.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import androidx.core.view.isVisible
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendTunlistBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util

class ProfileRecommendTunlistViewHolder(val binding: VhProfileRecommendTunlistBinding) :
        ProfileStoreFrontViewHolder(binding.root) {
    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        binding.textViewDescription.text =
            getString(R.string.quoted_formatted, item.introduction.toString())
        // The description group is hidden whenever introduction is null or empty, so the quoted
        // text set above is only visible for a non-empty introduction.
        binding.groupDescription.isVisible = !item.introduction.isNullOrEmpty()

        // When tunlists is null the item views and click listener are left as they were. An empty
        // non-null list leaves them the same way.
        item.tunlists?.firstOrNull()?.let { tunlist ->
            binding.tunlistPreviewView.setImageUrls(
                tunlist.imageUrl,
                tunlist.imageUrls ?: emptyList()
            )
            binding.textViewTitle.text = tunlist.itemName
            binding.textViewItemCount.text = Util.getCoolFormat(tunlist.storyCount)
            binding.textViewBookmarkCount.text = Util.getCoolFormat(tunlist.libraryCount)
            binding.textViewLikeCount.text = Util.getCoolFormat(tunlist.likeCount)

            // The listener captures this tunlist and item, so a tap opens the tunlist from the
            // most recent bind that had one.
            binding.layoutItem.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    tunlist.linkUrl,
                    tunlist.itemName,
                    null,
                    source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                    amplitudeBundle = AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = item.storeFrontType
                    )
                )
            }
        }
    }
}
