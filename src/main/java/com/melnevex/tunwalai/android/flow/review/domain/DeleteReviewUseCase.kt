/*
 * Deletes the user's review through the repository, then clears the locally stored copy of that
 * review in the Room database.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import androidx.room.withTransaction
import com.melnevex.shared.models.review.DeleteReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class DeleteReviewUseCase(
    private val reviewRepository: ReviewRepository,
    private val reviewDatabase: ReviewDatabase
) : FlowUseCase<DeleteReviewRequestModel, Boolean>() {

    /**
     * The DAO is taken once at construction and shared by every execute call.
     */
    private val reviewDao = reviewDatabase.reviewDao()

    override suspend fun execute(model: DeleteReviewRequestModel): Boolean {
        // The local delete runs whether the repository returns true or false, but not when it
        // returns null or throws, since !! fails first.
        return reviewRepository.deleteReview(model)!!.also {
            reviewDatabase.withTransaction {
                reviewDao.deleteMyReview()
            }
        }
    }
}
