/*
 * Implements ReviewRepository by forwarding each review call to one of two services: single-user
 * reads, likes and write actions go through memberService, while the paged listing and the review
 * header go through catalogService. Write actions turn the service response into a Boolean with
 * checkSuccessful, and reads unwrap the response's data field. Only reportReviewHeader wraps its
 * call in a Flow of Result states. The class keeps no state of its own, so its methods can be
 * called in any order.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.AddReviewRequestModel
import com.melnevex.shared.models.review.AllReviewInfoResponseModel
import com.melnevex.shared.models.review.DeleteReviewRequestModel
import com.melnevex.shared.models.review.GetAllReviewRequestModel
import com.melnevex.shared.models.review.LikeReviewRequestModel
import com.melnevex.shared.models.review.ReportReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.UpdateReviewRequestModel
import com.melnevex.shared.models.review.UserLikeReviewResponseModel
import com.melnevex.shared.models.review.UserLikeReviewsRequestModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Member calls take the user's melnevexId, while catalog calls (listing and header) take only story
 * or review ids.
 */
class ReviewNovelRepositoryImpl(
    private val memberService: MemberApiService,
    private val catalogService: CatalogV2ApiRetro
) :
    ReviewRepository {
    /**
     * There is no try/catch here, so an exception from the service call propagates to the caller.
     */
    override suspend fun getMyReview(
        melnevexId: String,
        storyId: String
    ): ReviewInfoResponseModel =
        memberService.getMyReviewNovel(melnevexId, storyId)
            .data

    override suspend fun getAllReview(
        model: GetAllReviewRequestModel,
        page: Int,
        pageSize: Int
    ): AllReviewInfoResponseModel {
        // The !! throws NullPointerException if the service returns null, and getAllReview does
        // not catch it. The model's sortedBy is sent as orderBy and pageSize as take.
        val networkData = catalogService.getAllReviewNovel(
            storyId = model.storyId,
            orderBy = model.sortedBy,
            page = page,
            take = pageSize
        )!!.data
        // A null items list becomes an empty list, so callers always get a list. totalItems is
        // passed through as the server's count: page 3 with pageSize 20 may hold 17 items while
        // totalItems reports 57.
        return AllReviewInfoResponseModel(networkData.items ?: emptyList(), networkData.totalItems)
    }

    /**
     * Like and unlike share the same request model and differ only in the service call.
     */
    override suspend fun likeReview(model: LikeReviewRequestModel): Boolean =
        memberService.likeReviewNovel(model.melnevexId, model.reviewId).checkSuccessful()

    override suspend fun unlikeReview(model: LikeReviewRequestModel): Boolean =
        memberService.unlikeReviewNovel(model.melnevexId, model.reviewId).checkSuccessful()

    override suspend fun getUserLikeReviews(model: UserLikeReviewsRequestModel): UserLikeReviewResponseModel =
        memberService.getUserLikeReviews(model.melnevexId, model.storyId).data

    override suspend fun addReview(model: AddReviewRequestModel): Boolean =
        memberService.addReviewNovel(model.melnevexId, model.storyId, model.body).checkSuccessful()

    override suspend fun updateReview(model: UpdateReviewRequestModel): Boolean =
        memberService.updateReviewNovel(model.melnevexId, model.reviewId, model.body)
            .checkSuccessful()

    override suspend fun deleteReview(model: DeleteReviewRequestModel): Boolean =
        memberService.deleteReviewNovel(model.melnevexId, model.reviewId).checkSuccessful()

    /**
     * Only the body's reportList is sent to the service.
     */
    override suspend fun reportReview(model: ReportReviewRequestModel): Boolean =
        memberService.reportReviewNovel(
            model.melnevexId,
            model.reviewId,
            model.body.reportList
        ).checkSuccessful()

    /**
     * Emits Loading first, then exactly one of Success or Error. Catching Exception also turns a
     * NullPointerException from the !! into Error when the service returns null.
     */
    override suspend fun reportReviewHeader(request: ReplyReviewRequestModel): Flow<Result<ReviewInfoDisplayedModel>> =
        flow {
            emit(Result.Loading)
            try {
                val data = catalogService.getReviewHeader(request.reviewId)!!.data
                emit(Result.Success(data))
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }

}
