/*
 * Posts a new review through the review repository and returns its Boolean result as a
 * FlowUseCase.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.AddReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class AddReviewUseCase(
    private val reviewRepository: ReviewRepository
) : FlowUseCase<AddReviewRequestModel, Boolean>() {

    override suspend fun execute(model: AddReviewRequestModel): Boolean {
        // A null result throws NullPointerException through !!, never false.
        return reviewRepository.addReview(model)!!
    }
}
