/*
 * Shows up to three ranked stories from a store-front section as static rows. The adapter diffs
 * items by itemId, caps the count and binds each item through an inner view holder. The
 * constructor's section type, sort order and placeholder apply to every row: the sort order picks
 * which statistic is shown, the section type picks the title icon and the tracking context, and
 * the placeholder is used while a cover loads. Unlike the ebook rows, these rows hold no timers or
 * subscriptions.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.graphics.drawable.Drawable
import android.view.View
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
import com.melnevex.shared.models.profile.StoreFrontResponseModel.StoreFrontType
import com.melnevex.shared.models.profile.StoreFrontResponseModel.StorySortedBy
import com.melnevex.shared.models.profile.StoreFrontStoryItem
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileRankStoryItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.min

/**
 * All three constructor values are read at bind time and are shared by every row.
 */
class ProfileRankStoryItemAdapter(
    val storeFrontType: StoreFrontType,
    val sortedBy: StorySortedBy?,
    val placeholder: Drawable?
) :
    ListAdapter<StoreFrontStoryItem, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<StoreFrontStoryItem>() {
        /**
         * Identity is the itemId alone, so a changed item is rebound in place.
         */
        override fun areItemsTheSame(
            oldItem: StoreFrontStoryItem,
            newItem: StoreFrontStoryItem
        ) =
            oldItem.itemId == newItem.itemId

        /**
         * Content changes are detected through the item's equals.
         */
        override fun areContentsTheSame(
            oldItem: StoreFrontStoryItem,
            newItem: StoreFrontStoryItem
        ) =
            oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProfileRankStoryItemViewHolder(
            VhProfileRankStoryItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so the check only guards the cast.
        if (holder is ProfileRankStoryItemViewHolder) {
            holder.bind(getItem(position))
        }
    }

    // Only the top three ranked items are shown
    override fun getItemCount(): Int {
        // For example, 10 submitted items still give 3 rows.
        return min(super.getItemCount(), 3)
    }

    inner class ProfileRankStoryItemViewHolder(val binding: VhProfileRankStoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StoreFrontStoryItem) {
            // The rank is 1-based from the adapter position, so the first row reads "1".
            val position = bindingAdapterPosition + 1
            binding.textViewIndex.text = position.toString()
            // Covers are fitted, cropped and then rounded at an 8 dp radius with no margin; the
            // placeholder from the constructor may be null.
            Glide.with(itemView)
                .load(item.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(placeholder)
                        .transform(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(8.dpi, 0)
                        )
                )
                .into(binding.imageViewCover)
            // Compared with true so that a null isEnd hides the badge.
            binding.badgeEnd.visibility =
                if (item.isEnd == true) View.VISIBLE else View.GONE
            binding.badgeExclusive.visibility =
                if (item.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
            binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
            binding.textViewTitle.text = item.itemName
            // The icon comes from the section's content type, not from the item, so every row in
            // one adapter gets the same icon.
            binding.textViewTitle.setIcon(storeFrontType.contentType?.drawableRes ?: 0)
            binding.textViewCategory.text = item.categoryName
            // The count is visible only for view or like sorting.
            binding.textViewStatCount.isVisible =
                sortedBy == StorySortedBy.ViewCount || sortedBy == StorySortedBy.LikeCount

            // For any other sort order the stat view is left untouched; it may still hold a
            // recycled row's text, but it stays hidden.
            when (sortedBy) {
                StorySortedBy.ViewCount -> {
                    binding.textViewStatCount.drawableStart(R.drawable.ic_eye_brown)
                    binding.textViewStatCount.text = Util.getCoolFormat(item.viewCount)
                }
                StorySortedBy.LikeCount -> {
                    binding.textViewStatCount.drawableStart(R.drawable.ic_like_vector)
                    binding.textViewStatCount.text = Util.getCoolFormat(item.likeCount)
                }
                else -> Unit
            }

            // The listener is set on each bind so that it navigates to this item, tagged with the
            // user-profile source and section type.
            binding.root.setOnClickListener {
                val source =
                    AmplitudeTrackingController.EventSource.USER_PROFILE
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    item.linkUrl,
                    item.itemName,
                    null,
                    source,
                    amplitudeBundle = AmplitudeBundle(source = source, profileSectionType = storeFrontType)
                )
            }
        }
    }
}
