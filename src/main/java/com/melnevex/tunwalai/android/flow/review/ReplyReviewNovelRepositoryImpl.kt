/*
 * Implements the same reply-review contract for novels, but splits the work between two services.
 * The paged read goes to the catalog service, while all four writes go to the member service and
 * are reduced to a Boolean through checkSuccessful. Callers can therefore swap this class for the
 * ebook variant behind ReplyReviewRepository, with no other change.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class ReplyReviewNovelRepositoryImpl(
    val memberService: MemberApiService,
    val catalogService: CatalogV2ApiRetro
) : ReplyReviewRepository {
    /**
     * Unlike the ebook variant, the catalog call's result may be null, and the !! below turns a
     * null response into a NullPointerException thrown to the caller. A response that is present
     * but carries null data still returns null.
     */
    override suspend fun getAllReplyReview(model: ReplyReviewRequestModel, page: Int, pageSize: Int): PagedReviewRepliedModel? {
        return catalogService.getAllReplyReview(
            model.reviewId, page, pageSize
        )!!.data
    }

    override suspend fun addReplyReview(model: AddReplyReviewRequestModel): Boolean {
        // New replies are attached to the parent reviewId; the methods after this one target an
        // existing reply by its replyId.
        val response = memberService.addReplyReviewNovel(
            model.melnevexId, model.reviewId, model.body
        )
        return response.checkSuccessful()
    }

    override suspend fun updateReplyReview(model: UpdateReplyReviewRequestModel): Boolean {
        val response = memberService.updateReplyReviewNovel(model.melnevexId, model.replyId, model.body)
        return response.checkSuccessful()
    }

    override suspend fun deleteReplyReview(model: DeleteReplyReviewRequestModel): Boolean {
        val response = memberService.deleteReplyReviewNovel(model.melnevexId, model.replyId)
        return response.checkSuccessful()
    }

    override suspend fun reportReplyReview(model: ReportReplyReviewRequestModel): Boolean {
        // Passes just the reportList from the request body, matching the ebook implementation.
        val response = memberService.reportReplyReviewNovel(model.melnevexId, model.replyId, model.body.reportList)
        return response.checkSuccessful()
    }
}
