/*
 * Declares the suspending calls the review screens use for replies to a review: fetching one page
 * of replies, and adding, updating, deleting or reporting a reply. Each call takes a request
 * model, and the write calls return a nullable Boolean.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel

interface ReplyReviewRepository {

    /**
     * Returns one page of replies for the request model. Page and limit are passed separately from
     * the model, and the result type is nullable.
     */
    suspend fun getAllReplyReview(
        replyReviewRequestModel: ReplyReviewRequestModel,
        page: Int,
        limit: Int
    ): PagedReviewRepliedModel?

    suspend fun addReplyReview(addReplyReviewRequestModel: AddReplyReviewRequestModel): Boolean?

    suspend fun updateReplyReview(updateReplyReviewRequestModel: UpdateReplyReviewRequestModel): Boolean?

    suspend fun deleteReplyReview(deleteReplyReviewRequestModel: DeleteReplyReviewRequestModel): Boolean?

    suspend fun reportReplyReview(reportReplyReviewRequestModel: ReportReplyReviewRequestModel): Boolean?
}
