/*
 * Passes a LikeReviewRequestModel, the same request type LikeReviewUseCase takes, to
 * ReviewRepository.unlikeReview and returns its Boolean.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.LikeReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class UnlikeReviewUseCase(
    private val reviewRepository: ReviewRepository,
) : FlowUseCase<LikeReviewRequestModel, Boolean>() {
    override suspend fun execute(model: LikeReviewRequestModel): Boolean {
        // A null answer from the repository throws NullPointerException through !!.
        return reviewRepository.unlikeReview(model)!!
    }
}
