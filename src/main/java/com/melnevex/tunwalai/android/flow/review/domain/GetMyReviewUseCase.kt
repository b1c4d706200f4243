/*
 * Fetches the current user's review for an ebook and mirrors it into the local Room database. Each
 * call first empties the stored own-review, then asks the repository, and returns null when the
 * response carries no review. Otherwise it writes the review and its reply and like counts in one
 * transaction, then returns the repository's response.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import androidx.room.withTransaction
import com.melnevex.shared.models.review.GetMyReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.database.MyReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class GetMyReviewUseCase(
    private val repository: ReviewRepository,
    private val reviewDatabase: ReviewDatabase
) : FlowUseCase<GetMyReviewRequestModel, ReviewInfoResponseModel?>() {

    /**
     * The DAO is taken once from the database passed in and reused by both transactions.
     */
    private val reviewDao = reviewDatabase.reviewDao()

    override suspend fun execute(model: GetMyReviewRequestModel): ReviewInfoResponseModel? {
        // Clearing before the fetch means an empty response or a thrown error still leaves no old
        // review in the cache.
        reviewDatabase.withTransaction {
            reviewDao.deleteMyReview()
        }

        // A null response throws NullPointerException at the next !!, after the cache is already
        // cleared.
        val myReviewInfo = repository.getMyReview(model.melnevexNumericId, model.ebookId)

        // A response without id, name and description holds no review
        if (myReviewInfo!!.id == 0L &&
            myReviewInfo!!.name.isNullOrEmpty() &&
            myReviewInfo!!.description.isNullOrEmpty()
        ) {
            // For example, id 0 with a null name and an empty description counts as empty, so
            // nothing is stored and the caller gets null.
            return null
        }

        // Review row and stat row are written in one transaction, so they are stored together or
        // not at all.
        reviewDatabase.withTransaction {
            reviewDao.insertMyReview(
                MyReviewInfoModel(
                    id = myReviewInfo!!.id,
                    name = myReviewInfo!!.name.orEmpty(),
                    description = myReviewInfo!!.description.orEmpty(),
                    rating = myReviewInfo!!.rating,
                    tags = myReviewInfo!!.tags.orEmpty(),
                    isSpoil = myReviewInfo!!.isSpoil,
                    memberId = myReviewInfo!!.memberId,
                    profileAssets = myReviewInfo!!.profileAssets?.let {
                        // Profile assets are copied only when present; otherwise the stored field
                        // stays null.
                        ReviewProfileAssetsModel(
                            profileFrameUrl = it.profileFrameUrl,
                            profileBadgeUrl = it.profileBadgeUrl
                        )
                    },
                    createdAt = myReviewInfo!!.createdAt,
                    updatedAt = myReviewInfo!!.updatedAt,
                    imageUrl = myReviewInfo!!.imageUrl,
                    isMemberDeleted = myReviewInfo!!.isMemberDeleted,
                    false
                )
            )

            // The stat row is keyed by the same review id, tying its reply and like counts to the
            // stored review.
            reviewDao.insertAllStatInfo(
                listOf(
                    ReviewStatInfoModel(
                        reviewId = myReviewInfo!!.id,
                        replyCount = myReviewInfo!!.replyCount,
                        likeCount = myReviewInfo!!.likeCount
                    )
                )
            )
        }

        // The caller gets the repository's response, not the stored copy, whose null text fields
        // were replaced with empty values.
        return myReviewInfo
    }
}
