/*
 * Declares the suspend operations the review screens use to read, page, write, delete, like,
 * unlike and report reviews, and leaves the data source to implementers. Every call returns a
 * nullable value, so callers must handle null besides a response model or a Boolean outcome. Only
 * reportReviewHeader returns a nullable Flow of Result wrapping a displayed review; the others
 * yield one value.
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
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface ReviewRepository {

    /**
     * Paging is passed beside the request model; page and pageSize get no range checks at this
     * level.
     */
    suspend fun getAllReview(request: GetAllReviewRequestModel, page: Int, pageSize: Int): AllReviewInfoResponseModel?
    suspend fun reportReviewHeader(request: ReplyReviewRequestModel): Flow<Result<ReviewInfoDisplayedModel>>?

    suspend fun getMyReview(melnevexId: String, storyId: String): ReviewInfoResponseModel?
    suspend fun addReview(request: AddReviewRequestModel): Boolean?
    suspend fun updateReview(request: UpdateReviewRequestModel): Boolean?
    suspend fun deleteReview(request: DeleteReviewRequestModel): Boolean?

    suspend fun getUserLikeReviews(request: UserLikeReviewsRequestModel): UserLikeReviewResponseModel?
    suspend fun likeReview(request: LikeReviewRequestModel): Boolean?
    suspend fun unlikeReview(request: LikeReviewRequestModel): Boolean?
    suspend fun reportReview(request: ReportReviewRequestModel): Boolean?
}
