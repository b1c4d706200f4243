/*
 * Handles a rating request's result by storing the returned stats on the given story detail. It
 * then refreshes the activity's rating count, stars, review total and the adapter's review
 * section. Errors are ignored, leaving the screen as it was.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.utils.Util

class SetRatingObserver(private val storyDetail: StoryDetailModel, private val activity: StoryDetailActivityV3)
    : TunwalaiSingleObserverExperiment<ApiResult<RatingStatsModel>>() {
    override fun onComplete(it: ApiResult<RatingStatsModel>) {
        storyDetail.setRating(it.data)
        activity.mStoryDetailModel?.let { storyDetailModel ->
            storyDetailModel.ratingModel?.apply {
                activity.binding.txtReviewCount.text = rating.toString()
                activity.binding.ratingBar.rating = getRatingDisplayed()
            }
        }
        // The review total reads from the activity's model, falling back to 0, and is shown in
        // parentheses through Util.getCoolFormat.
        activity.binding.txtReviewsTotal.text = " (${Util.getCoolFormat(activity.mStoryDetailModel?.reviewCount ?: 0)} รีวิว)"
        activity.mStoryDetailAdapter.updateReview()
    }

    override fun onError(errorInfo: ErrorInfo) {
        // Do nothing.
    }
}
