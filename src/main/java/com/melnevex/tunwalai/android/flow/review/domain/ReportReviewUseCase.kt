/*
 * Sends a review report through ReviewRepository.reportReview and returns the Boolean it yields.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.ReportReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class ReportReviewUseCase(
    private val reviewRepository: ReviewRepository,
) : FlowUseCase<ReportReviewRequestModel, Boolean>() {
    override suspend fun execute(model: ReportReviewRequestModel): Boolean {
        // With !!, a null result raises NullPointerException rather than being returned.
        return reviewRepository.reportReview(model)!!
    }
}
