/*
 * Shows a horizontal list of storefront story cards on a profile, with cover, title, category,
 * badges, rating and counts. ListAdapter diffs submitted lists with the callback below.
 * onCreateViewHolder inflates one card layout, and onBindViewHolder hands each item to the inner
 * view holder. The holder reads the adapter's storeFrontType and placeholder, so every card in one
 * adapter shares that section's icon and tracking type.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontStoryItem
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileStoryIndicatorItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * storeFrontType sets the title icon and the profileSectionType in click tracking; placeholder
 * shows while Glide loads a cover.
 */
class ProfileStoryIndicatorItemAdapter(
    private val storeFrontType: StoreFrontResponseModel.StoreFrontType,
    private val placeholder: Drawable?,
) :
    ListAdapter<StoreFrontStoryItem, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<StoreFrontStoryItem>() {
        override fun areItemsTheSame(
            oldItem: StoreFrontStoryItem,
            newItem: StoreFrontStoryItem,
        ): Boolean {
            // Identity is itemId alone, so an item whose other fields change is updated in place
            // rather than removed and re-added.
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(
            oldItem: StoreFrontStoryItem,
            newItem: StoreFrontStoryItem,
        ): Boolean {
            // Uses equals on the model, so any changed field triggers a rebind.
            return oldItem == newItem
        }

    }) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding =
            VhProfileStoryIndicatorItemBinding.inflate(parent.context.getInflater(), parent, false)

        return ProfileStoryIndicatorItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Only this holder type is ever created, so the check passes in practice; any other holder
        // would be left unbound.
        if (holder is ProfileStoryIndicatorItemViewHolder) {
            val content = getItem(position)
            holder.bind(content)
        }
    }

    inner class ProfileStoryIndicatorItemViewHolder(
        private val binding: VhProfileStoryIndicatorItemBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(content: StoreFrontStoryItem) {
            // The listener is set again on every bind, so a recycled view opens the item it now
            // shows, not an earlier one.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context = getContext(),
                    scheme = content.linkUrl,
                    title = content.itemName,
                    toolbarIcon = null,
                    source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                    amplitudeBundle = AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = storeFrontType
                    )
                )
            }

            // Transforms run in the listed order, ending with rounded corners of radius 8.dpi()
            // and zero margin; the placeholder shows until the image arrives.
            Glide.with(itemView)
                .load(content.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(placeholder)
                        .transform(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(8.dpi(), 0)
                        )
                )
                .into(binding.imageViewCover)
            binding.textViewWidgetTitle.text = content.itemName
            // With no contentType, resource 0 is passed.
            binding.textViewWidgetTitle.drawableStart(storeFrontType.contentType?.drawableRes ?: 0)
            binding.textViewWidgetCategory.text = content.categoryName
            // A null isEnd counts as false and hides the badge.
            binding.badgeEnd.isVisible = content.isEnd == true
            // The badge is hidden only for NoneExclusive, so a null exclusiveType leaves it
            // visible with resource 0.
            binding.badgeExclusive.isVisible = content.exclusiveType != ExclusiveType.NoneExclusive
            binding.badgeExclusive.setImageResource(content.exclusiveType?.drawableRes ?: 0)

            // One decimal place in the default locale, e.g. 4.0 becomes "4.0"; a null rating
            // formats as "0.0".
            binding.textViewRating.text = String.format("%.1f", content.rating ?: 0f)
            // Hidden when the rating is null or exactly zero, so the "0.0" text is never seen.
            binding.textViewRating.isVisible = (content.rating ?: 0f) != 0f
            binding.textViewChapterCount.text = Util.getCoolFormat(content.chapterCount)
            binding.textViewViewCount.text = Util.getCoolFormat(content.viewCount)
        }
    }
}
