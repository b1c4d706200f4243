/*
 * Fills one novel search result row from a CategorySearchModel. It shows the cover, title, author,
 * counts, relative update time and badges. A tap on the row opens the comic or story detail
 * screen, tagged with the search source.
 */
package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.ItemNovelSearchListBinding
import com.melnevex.tunwalai.android.model.category.CategorySearchModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class SearchNovelViewHolder(val binding: ItemNovelSearchListBinding) : RecyclerView.ViewHolder(
    binding.root
) {

    @SuppressLint("SetTextI18n")
    fun bind(item: CategorySearchModel) {
        // The cover is centre-cropped, and DiskCacheStrategy.ALL keeps both the source and the
        // transformed image in Glide's disk cache.
        Glide.with(itemView.context)
            .load(item.storyImageUrl)
            .apply(RequestOptions.centerCropTransform())
            .apply(
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            )
            .into(binding.imageViewCover)
        binding.textViewNovelTitle.setSpanString(item.storyTitle)
        binding.textViewNovelAuthor.text = item.writerNickname
        item.run {
            // The story title becomes the cover's transition name, so a shared-element transition
            // can match the cover on the detail screen.
            ViewCompat.setTransitionName(binding.imageViewCover, storyTitle)

            binding.apply {
                // The medal badge needs both conditions: a gold medal writer whose story is
                // exclusive stays hidden, and so does a non-exclusive story by a writer without a
                // gold medal.
                imageViewNovelMedalBadge.visibility =
                    if (isGoldMedalWriter && exclusiveType == ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
                imageViewEndBadge.visibility = if (isEnd) View.VISIBLE else View.GONE
                textViewNovelViewCount.text = storyViewCountDisplay
                textViewNovelCommentCount.text = storyCommentCountDisplay
                textViewNovelDate.text =
                    DateUtils.formatDurationDisplay(itemView.context, storyUpdateTime)
                // isComic picks the detail screen, and both screens get the id as a string plus
                // the SEARCH event source.
                root.setOnClickListener {
                    if (isComic) {
                        ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                            itemView.context,
                            storyId.toString(),
                            storyTitle,
                            source = AmplitudeTrackingController.EventSource.SEARCH
                        )
                    } else {
                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            itemView.context,
                            storyId.toString(),
                            storyTitle,
                            source = AmplitudeTrackingController.EventSource.SEARCH
                        )
                    }
                }
            }
        }
        binding.imageViewContentType.setImageResource(item.getTDisplayContentType().drawableRes)
        binding.badgeExclusive.apply {
            // The exclusive badge is hidden only for NoneExclusive stories.
            visibility = if (item.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
            setImageResource(item.exclusiveType?.drawableRes ?: 0)
        }
    }
}
