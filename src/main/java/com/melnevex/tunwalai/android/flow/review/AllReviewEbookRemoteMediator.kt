@file:OptIn(androidx.paging.ExperimentalPagingApi::class)

package com.melnevex.tunwalai.android.flow.review

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.review.GetAllReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.ReviewCountModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.tunwalai.android.database.ReviewDatabase

/**
 * This [RemoteMediator] loads the reviews of an ebook from the backend into the [ReviewDatabase].
 *
 * 1. If it's [LoadType.REFRESH], the mediator clears the reviews and the review remote keys first;
 *  if it's [LoadType.APPEND], it reads the stored remote key to get the next offset
 * 2. Call the endpoint to fetch the data starting at that offset
 * 3. Pagination ends when fewer items than the page size are returned
 * 4. Insert the review count, reviews, stat infos and the next key into the database
 * */
class AllReviewEbookRemoteMediator(
    private val repository: ReviewRepository,
    private val reviewDatabase: ReviewDatabase,
    private val ebookId: String,
    private val sortedBy: ReviewSorting,
) : RemoteMediator<Int, ReviewInfoDisplayedModel>() {
    companion object {}

    private val reviewDao = reviewDatabase.reviewDao()
    private val remoteKeysDao = reviewDatabase.remoteKeysDao()

    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ReviewInfoDisplayedModel>
    ): MediatorResult {
        return try {
            val pageKeyData = when (loadType) {
                LoadType.REFRESH -> {
                    // Both deletions share one transaction, so no reader sees reviews whose offset
                    // key is already gone.
                    reviewDatabase.withTransaction {
                        reviewDao.removeAllReview()
                        remoteKeysDao.clearRemoteKeys("REVIEW")
                    }
                    null
                }
                // Refresh always restarts at offset 0, so nothing ever comes before the first
                // page.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    reviewDatabase.withTransaction {
                        // With no stored key row, the null result falls back to offset 0.
                        remoteKeysDao.getRemoteKeys("REVIEW")
                    }
                }
            }

            val pageSize = state.config.pageSize
            // The key is an item offset, not a page number. With pageSize 20, the first call uses
            // offset 0 and the next uses offset 20.
            val page = pageKeyData?.nextKey?.toInt() ?: 0

            val reviewResponse = repository.getAllReview(
                GetAllReviewRequestModel(storyId = ebookId, sortedBy = sortedBy.ebookSorting),
                pageSize,
                page
            )

            val insertReviewStats: MutableList<ReviewStatInfoModel> = mutableListOf()
            val insertReviews = reviewResponse!!.reviews.mapIndexed { index, review ->
                insertReviewStats.add(
                    ReviewStatInfoModel(
                        reviewId = review.id,
                        replyCount = review.replyCount,
                        likeCount = review.likeCount
                    )
                )
                // The position is offset plus index, which keeps the order continuous across
                // pages. Offset 20 at index 3 gives 23.
                review.toReviewInfoModel(page + index)
            }

            // A short page ends paging. A full page is assumed to have more behind it, so when the
            // total is a multiple of pageSize one extra empty request is made.
            val endOfPaginationReached = insertReviews.size < pageSize

            val nextKey = if (endOfPaginationReached) null else {
                page + pageSize
            }

            // Count, reviews, stats and next key are written together, so the stored key always
            // matches the rows already inserted.
            reviewDatabase.withTransaction {
                reviewDao.insertReviewCount(
                    ReviewCountModel(reviewResponse!!.total)
                )
                reviewDao.insertAllReview(insertReviews)
                reviewDao.insertAllStatInfo(insertReviewStats)
                remoteKeysDao.insertAll(
                    remoteKeys = RemoteKeys(
                        "REVIEW",
                        nextKey?.toString()
                    )
                )
            }

            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
