/*
 * Clears the locally stored user-liked reviews in a Room transaction, then asks ReviewRepository
 * for the user's liked reviews and returns that response.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import androidx.room.withTransaction
import com.melnevex.shared.models.review.UserLikeReviewResponseModel
import com.melnevex.shared.models.review.UserLikeReviewsRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class GetUserLikeReviewsUseCase(
    private val reviewDatabase: ReviewDatabase,
    private val reviewRepository: ReviewRepository
) : FlowUseCase<UserLikeReviewsRequestModel, UserLikeReviewResponseModel>() {
    override suspend fun execute(model: UserLikeReviewsRequestModel): UserLikeReviewResponseModel {
        // Clear the locally stored likes before fetching fresh ones
        reviewDatabase.withTransaction {
            reviewDatabase.reviewDao().removeAllUserLiked()
        }
        // Runs only after the delete has committed, so if this call throws, the local likes stay
        // cleared; !! turns a null result into NullPointerException.
        return reviewRepository.getUserLikeReviews(model)!!
    }

}
