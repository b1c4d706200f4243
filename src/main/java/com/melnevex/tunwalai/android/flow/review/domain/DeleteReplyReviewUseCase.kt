/*
 * Deletes a reply to a review by passing the request model to the reply repository and returning
 * its Boolean result.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

class DeleteReplyReviewUseCase(
    private val replyReviewRepository: ReplyReviewRepository
) : FlowUseCase<DeleteReplyReviewRequestModel, Boolean>() {

    override suspend fun execute(model: DeleteReplyReviewRequestModel): Boolean {
        // The !! makes a null repository result throw NullPointerException instead of returning
        // false.
        return replyReviewRepository.deleteReplyReview(model)!!
    }
}
