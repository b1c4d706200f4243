/*
 * Pages a story's reviews from the repository into the Room review tables for a Paging source that
 * reads those tables. A refresh wipes every stored review and the shared remote key, then fetches
 * page 0. Each append reads the stored next page number, fetches that page and writes the total
 * count, the reviews, their stats and the new key in one transaction. Prepend never fetches.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.review.GetAllReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.ReviewCountModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.tunwalai.android.dao.RemoteKeysDao
import com.melnevex.tunwalai.android.dao.ReviewDao
import com.melnevex.tunwalai.android.database.ReviewDatabase

@OptIn(ExperimentalPagingApi::class)
internal class AllReviewNovelRemoteMediator(
    private val repository: ReviewRepository,
    private val reviewDatabase: ReviewDatabase,
    val ebookId: String,
    val sortedBy: ReviewSorting,
) : RemoteMediator<Int, ReviewInfoDisplayedModel>() {
    private val reviewDao: ReviewDao = reviewDatabase.reviewDao()
    private val remoteKeysDao: RemoteKeysDao = reviewDatabase.remoteKeysDao()

    override suspend fun initialize(): InitializeAction {
        // A refresh runs on every start, so cached rows are always replaced before the first page
        // is shown.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ReviewInfoDisplayedModel>,
    ): MediatorResult {
        return try {
            val remoteKey = when (loadType) {
                LoadType.REFRESH -> {
                    // Reviews and key are cleared together, so no stale next page number can
                    // outlive the rows it belongs to.
                    reviewDatabase.withTransaction {
                        reviewDao.removeAllReview()
                        remoteKeysDao.clearRemoteKeys(NOVEL_REVIEW_QUEUE)
                    }
                    null
                }

                // Pages are only ever added after the refresh page, so there is nothing before it
                // to load.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> reviewDatabase.withTransaction { remoteKeysDao.getRemoteKeys(NOVEL_REVIEW_QUEUE) }
            }

            val pageSize = state.config.pageSize
            // The key is stored as a string; a missing record or null key falls back to page 0.
            val currentPage = remoteKey?.nextKey?.toInt() ?: 0

            val getAllReviewInfoResponseModel = repository.getAllReview(
                request = GetAllReviewRequestModel(storyId = ebookId, sortedBy = sortedBy.novelSorting),
                pageSize = pageSize,
                page = currentPage,
            )

            val reviewStatInfoList = arrayListOf<ReviewStatInfoModel>()
            // A null response throws here, and the catch turns that into an error result.
            val reviewInfoList = getAllReviewInfoResponseModel!!.reviews.mapIndexed { index, value ->
                reviewStatInfoList.add(
                    ReviewStatInfoModel(
                        reviewId = value.id,
                        replyCount = value.replyCount,
                        likeCount = value.likeCount,
                    )
                )
                // Gives each row a position across pages: with pageSize 20, page 2 and index 3
                // give 3 + 20 = 23.
                value.toReviewInfoModel(index + ((currentPage - 1) * pageSize))
            }

            // A short page ends paging; a final page of exactly pageSize needs one more, empty
            // request.
            val endOfPaginationReached = reviewInfoList.size < pageSize

            val nextKey: Int? = if (endOfPaginationReached) null else currentPage + 1
            reviewDatabase.withTransaction {
                reviewDao.insertReviewCount(ReviewCountModel(count = getAllReviewInfoResponseModel!!.total))
                reviewDao.insertAllReview(reviewInfoList)
                reviewDao.insertAllStatInfo(reviewStatInfoList)
                // A null key is stored once the end is reached.
                remoteKeysDao.insertAll(RemoteKeys(NOVEL_REVIEW_QUEUE, nextKey?.toString()))
            }

            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (ex: Exception) {
            MediatorResult.Error(ex)
        }
    }

    companion object {
        /**
         * One key is shared by every ebookId and sorting, which is why a refresh clears it.
         */
        private const val NOVEL_REVIEW_QUEUE = "REVIEW"
    }
}
