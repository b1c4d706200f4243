/*
 * Receives rating stats for a story, stores them on the model, then refreshes the rating, star
 * bar, review total and adapter review section. Errors are swallowed.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.utils.Util

class ComicDetailRatingObserver(
    private val storyDetail: StoryDetailModel,
    private val activity: ComicDetailActivity,
) : TunwalaiSingleObserverExperiment<ApiResult<RatingStatsModel>>() {

    override fun onComplete(result: ApiResult<RatingStatsModel>) {
        storyDetail.setRating(result.data)
        // The labels read activity.mStoryDetailModel rather than storyDetail. If the activity has
        // no model or no rating, the rating text and star bar keep their old values.
        activity.mStoryDetailModel?.ratingModel?.let { ratingInfo ->
            activity.binding.txtReviewCount.text = ratingInfo.rating.toString()
            activity.binding.ratingBar.rating = ratingInfo.getRatingDisplayed()
        }
        // A null model shows a count of 0, formatted through Util.getCoolFormat.
        activity.binding.txtReviewsTotal.text =
            " (" + Util.getCoolFormat(activity.mStoryDetailModel?.reviewCount ?: 0) + " รีวิว)"
        activity.mComicDetailAdapter.updateReview()
    }

    /**
     * Failures change nothing, so the previously shown rating stays on screen.
     */
    override fun onError(errorInfo: ErrorInfo) {
    }
}
