/*
 * Adds a reply to a review by handing the request model to the reply repository and returning its
 * Boolean result.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

class AddReplyReviewUseCase(
    private val replyReviewRepository: ReplyReviewRepository
) : FlowUseCase<AddReplyReviewRequestModel, Boolean>() {

    override suspend fun execute(model: AddReplyReviewRequestModel): Boolean {
        // The !! turns a null repository result into a NullPointerException rather than false.
        return replyReviewRepository.addReplyReview(model)!!
    }
}
