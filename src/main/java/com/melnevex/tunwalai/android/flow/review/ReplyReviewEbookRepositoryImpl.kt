/*
 * Maps reply-review operations for ebooks onto calls to an ebook writer API service: reading a
 * page of replies to a review, and adding, editing, deleting or reporting a single reply. Each of
 * the four write methods unpacks its request model into call arguments, awaits one suspend
 * request, and reduces the response to a Boolean through checkSuccessful. The only state is the
 * injected service.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class ReplyReviewEbookRepositoryImpl(val service: EbookWriterAPIRetro) : ReplyReviewRepository {
    /**
     * Returns the response's data field as is, so a response without data reaches the caller as
     * null rather than as an error.
     */
    override suspend fun getAllReplyReview(model: ReplyReviewRequestModel, page: Int, pageSize: Int): PagedReviewRepliedModel? {
        return service.getReviewReplied(
            model.reviewId, page, pageSize
        ).data
    }

    override suspend fun addReplyReview(model: AddReplyReviewRequestModel): Boolean {
        // A new reply is keyed by the parent reviewId, whereas update, delete and report below
        // address an existing reply by replyId.
        val response = service.addReplyReviewEbook(
            model.melnevexId, model.reviewId, model.body
        )
        return response.checkSuccessful()
    }

    override suspend fun updateReplyReview(model: UpdateReplyReviewRequestModel): Boolean {
        val response = service.updateReplyReviewEbook(model.melnevexId, model.replyId, model.body)
        return response.checkSuccessful()
    }

    override suspend fun deleteReplyReview(model: DeleteReplyReviewRequestModel): Boolean {
        val response = service.deleteReplyReviewEbook(model.melnevexId, model.replyId)
        return response.checkSuccessful()
    }

    override suspend fun reportReplyReview(model: ReportReplyReviewRequestModel): Boolean {
        // Only the reportList from the report body is sent, not the whole body object.
        val response = service.reportReplyReviewEbook(model.melnevexId, model.replyId, model.body.reportList)
        return response.checkSuccessful()
    }
}
