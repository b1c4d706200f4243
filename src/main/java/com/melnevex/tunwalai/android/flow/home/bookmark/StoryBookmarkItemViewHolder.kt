/*
 * Binds one bookmarked story row: it loads the cover through Glide with a placeholder, fills in
 * the title and chapter text, sets the end, medal and exclusive badges from the model, and wires a
 * row click that opens either the comic or the regular story detail screen, both tagged with the
 * read-history source. setInfo replaces the click listener and every badge state, so it must run
 * again on each rebind to keep recycled rows from showing a previous model's state.
 */
package com.melnevex.tunwalai.android.flow.home.bookmark

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.databinding.VhContStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart

open class StoryBookmarkItemViewHolder(val binding: VhContStoryBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(model: HomeBookmarkModel) {
        if (itemView.context != null) {
            Glide.with(itemView.context).load(model.coverImageUrl).apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(binding.imageViewContStory)
        }

        binding.textViewContStoryName.text = model.storyTitle
        binding.textViewContStoryChap.text = model.chapterTitle
        binding.badgeEnd.visibility = if (model.isStoryEnd) View.VISIBLE else View.GONE
        // The medal shows only for gold-medal stories that are not exclusive, so an exclusive gold
        // story shows only the exclusive badge.
        binding.imageViewBookMedalIcon.visibility = if (model.isGoldMedalStory && model.exclusiveType == ExclusiveType.NoneExclusive)
            View.VISIBLE else View.GONE

        // A null id or title is passed as an empty string, so a detail screen still opens when the
        // model lacks them. COMIC opens the comic screen, and every other story type opens the
        // regular one.
        binding.root.setOnClickListener {
            if (itemView.context != null) {
                if (model.storyType == StoryType.COMIC) {
                    ActivityNavigate.instance.onOpenComicStoryDetailActivity(
                        context = itemView.context,
                        storyID = model.storyId ?: "",
                        title = model.storyTitle ?: "",
                        chapterID = model.chapterId ?: "",
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                        amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.READ_HISTORY)
                    )
                } else {
                    ActivityNavigate.instance.onOpenStoryDetailActivity(
                        context = itemView.context,
                        storyID = model.storyId ?: "",
                        title = model.storyTitle ?: "",
                        chapterID = model.chapterId ?: "",
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                        amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.READ_HISTORY)
                    )
                }
            }
        }

        // A null exclusiveType is not equal to NoneExclusive, so it also makes the badge visible.
        // The next line then falls back to resource 0 for its image.
        binding.badgeExclusive.visibility = if (model.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
        binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
        binding.textViewContStoryName.drawableStart(model.storyType.drawableRes)
    }
}
