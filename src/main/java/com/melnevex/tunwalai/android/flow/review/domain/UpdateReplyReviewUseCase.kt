/*
 * Forwards a reply update to ReplyReviewRepository.updateReplyReview and returns its Boolean,
 * doing no local database work.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

class UpdateReplyReviewUseCase(
    private val replyReviewRepository: ReplyReviewRepository,
) : FlowUseCase<UpdateReplyReviewRequestModel, Boolean>() {
    override suspend fun execute(model: UpdateReplyReviewRequestModel): Boolean {
        // The !! makes a null repository result throw NullPointerException inside execute.
        return replyReviewRepository.updateReplyReview(model)!!
    }
}
