/*
 * Passes an UpdateReviewRequestModel straight to ReviewRepository.updateReview and returns its
 * Boolean result.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.UpdateReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class UpdateReviewUseCase(
    private val reviewRepository: ReviewRepository,
) : FlowUseCase<UpdateReviewRequestModel, Boolean>() {
    override suspend fun execute(model: UpdateReviewRequestModel): Boolean {
        // A null from the repository becomes NullPointerException via !! and is never returned.
        return reviewRepository.updateReview(model)!!
    }
}
