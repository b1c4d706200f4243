/*
 * Adapts the EbookWriterAPIRetro service to the ReviewRepository contract: each method makes one
 * service call and reduces the response for its caller. Lookups return the response's data field.
 * Like and unlike return the response's isSuccessful flag, while add, update, delete and report
 * return the result of checkSuccessful(). The review header lookup is instead exposed as a cold
 * Flow of Result states. No state is kept apart from the injected service.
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
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReviewEbookRepositoryImpl(
        val service: EbookWriterAPIRetro
) : ReviewRepository {
    /**
     * The response's data is passed through as is, so an empty response reaches the caller as
     * null.
     */
    override suspend fun getMyReview(melnevexId: String, storyId: String): ReviewInfoResponseModel? {
        val reviewModel = service.getMyReviewEbookAsync(melnevexId, storyId)
        return reviewModel.data
    }

    /**
     * Paging is not handled here: page and pageSize go straight to the service, together with the
     * storyId and sortedBy taken from model.
     */
    override suspend fun getAllReview(model: GetAllReviewRequestModel, page: Int, pageSize: Int): AllReviewInfoResponseModel? {
        val reviewModel = service.getAllReviewEbook(model.storyId, model.sortedBy, page, pageSize)
        return reviewModel.data
    }

    override suspend fun likeReview(model: LikeReviewRequestModel): Boolean {
        val responseModel = service.likeReviewEbook(model.melnevexId, model.reviewId)
        return responseModel.isSuccessful
    }

    override suspend fun unlikeReview(model: LikeReviewRequestModel): Boolean {
        val responseModel = service.unlikeReviewEbook(model.melnevexId, model.reviewId)
        return responseModel.isSuccessful
    }

    override suspend fun getUserLikeReviews(model: UserLikeReviewsRequestModel): UserLikeReviewResponseModel {
        // The data is cast to List<Int> without its elements being checked at runtime, and null
        // data makes the cast throw rather than yield an empty list.
        return UserLikeReviewResponseModel(items = service.getUserLikeReviews(model.melnevexId, model.storyId).data as List<Int>)
    }

    override suspend fun addReview(model: AddReviewRequestModel): Boolean {
        val responseModel = service.addReviewEbook(model.melnevexId, model.storyId, model.body)
        return responseModel.checkSuccessful()
    }

    override suspend fun updateReview(model: UpdateReviewRequestModel): Boolean {
        val responseModel = service.updateReviewEbook(model.melnevexId, model.reviewId, model.body)
        return responseModel.checkSuccessful()
    }

    override suspend fun deleteReview(model: DeleteReviewRequestModel): Boolean {
        val responseModel = service.deleteReviewEbook(model.melnevexId, model.reviewId)
        return responseModel.checkSuccessful()
    }

    override suspend fun reportReview(model: ReportReviewRequestModel): Boolean {
        // Only the body's reportList is sent, as a plain list of strings alongside melnevexId and
        // reviewId.
        val reportListModel: List<String> = model.body.reportList
        val responseModel = service.reportReviewEbook(model.melnevexId, model.reviewId, reportListModel)
        return responseModel.checkSuccessful()
    }

    /**
     * Nothing runs until the flow is collected. Collectors first see Loading, then either one
     * Success carrying the header data or one Error holding the caught exception.
     */
    override suspend fun reportReviewHeader(request: ReplyReviewRequestModel): Flow<Result<ReviewInfoDisplayedModel>> = flow {
        emit(Result.Loading)
        try {
            val response = service.getEbookReviewHeader(request.reviewId)
            emit(Result.Success(response.data))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }

}
