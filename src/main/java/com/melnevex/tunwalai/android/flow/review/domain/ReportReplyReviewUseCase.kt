/*
 * Forwards a reply report to ReplyReviewRepository.reportReplyReview and returns its Boolean; the
 * field is named reviewRepository but holds the reply repository.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

class ReportReplyReviewUseCase(
    private val reviewRepository: ReplyReviewRepository,
) : FlowUseCase<ReportReplyReviewRequestModel, Boolean>() {
    override suspend fun execute(model: ReportReplyReviewRequestModel): Boolean {
        // !! throws NullPointerException when the repository returns null, so callers never
        // receive a null.
        return reviewRepository.reportReplyReview(model)!!
    }
}
