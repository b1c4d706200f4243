/*
 * Forwards a like request to ReviewRepository.likeReview and returns the Boolean it gives back.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.LikeReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class LikeReviewUseCase(
    private val reviewRepository: ReviewRepository,
) : FlowUseCase<LikeReviewRequestModel, Boolean>() {
    override suspend fun execute(model: LikeReviewRequestModel): Boolean {
        // A null from the repository is not passed on: !! throws NullPointerException instead.
        return reviewRepository.likeReview(model)!!
    }
}
