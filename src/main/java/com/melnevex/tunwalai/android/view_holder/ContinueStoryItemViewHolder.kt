/*
 * Binds one read-history entry to a list row, showing its cover, story and chapter names, and the
 * end, medal and exclusive badges. setInfo first stores the model in mHistoryChapterModel and then
 * installs a click listener. The listener reads that field only when the row is tapped, so it
 * always uses the model from the latest bind. isComic chooses between the comic and the regular
 * story detail screen, and both are opened with the READ_HISTORY source.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.VhContStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

open class ContinueStoryItemViewHolder(val binding: VhContStoryBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the model from the latest setInfo call and is null before the first bind; the click
     * listener reads it at tap time.
     */
    var mHistoryChapterModel: HistoryChapterModel? = null

    fun setInfo(historyChapterModel: HistoryChapterModel, isComic: Boolean) {
        mHistoryChapterModel = historyChapterModel

        if (itemView.context != null) {
            // The placeholder drawable is shown while the cover image loads.
            Glide.with(itemView.context)
                    .load(mHistoryChapterModel?.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                    .into(binding.imageViewContStory)
        }

        binding.textViewContStoryName.text = mHistoryChapterModel?.storyName
        binding.textViewContStoryChap.text = mHistoryChapterModel?.chapterName
        binding.badgeEnd.visibility = if (historyChapterModel.isEnd) View.VISIBLE else View.GONE

        // The medal shows only for a gold-medal story that is also NoneExclusive. For example, a
        // gold-medal story with any other ExclusiveType shows the exclusive badge set below
        // instead.
        binding.imageViewBookMedalIcon.visibility = if (historyChapterModel.isGoldMedalStory && historyChapterModel.exclusiveType == ExclusiveType.NoneExclusive) {
            View.VISIBLE
        } else {
            View.GONE
        }

        itemView.setOnClickListener {
            itemView?.let {
                if (itemView.context != null)
                    if (isComic) {
                        // A missing id or name falls back to an empty string, so the navigation
                        // call always receives non-null strings.
                        ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(itemView.context, mHistoryChapterModel?.storyID
                                ?: "", mHistoryChapterModel?.storyName
                                ?: "", mHistoryChapterModel?.chapterID ?: "", source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                    } else {
                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(itemView.context, mHistoryChapterModel?.storyID
                                ?: "", mHistoryChapterModel?.storyName
                                ?: "", mHistoryChapterModel?.chapterID ?: "", source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                    }
            }
        }

        // The badge is hidden for NoneExclusive, but its image is still set from that type's
        // drawableRes on every bind.
        binding.badgeExclusive.visibility = if (historyChapterModel.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
        binding.badgeExclusive.setImageResource(historyChapterModel.exclusiveType.drawableRes)
    }
}
