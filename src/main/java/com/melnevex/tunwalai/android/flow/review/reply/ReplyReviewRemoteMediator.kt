/*
 * Pages one review's replies from the repository into Room, which backs a Paging source. On each
 * Paging request, load works out which page to fetch. REFRESH clears the stored replies and the
 * saved key and then starts at page 1. APPEND resumes from the page number saved as the remote
 * key. Each fetched page is written in one transaction, together with the positions of its
 * replies, the review's reply total and the next key, so the stored rows and the key change
 * together.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.tunwalai.android.dao.RemoteKeysDao
import com.melnevex.tunwalai.android.dao.ReviewDao
import com.melnevex.tunwalai.android.dao.ReviewRepliedDao
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

@OptIn(ExperimentalPagingApi::class)
class ReplyReviewRemoteMediator constructor(
    private val reviewDatabase: ReviewDatabase,
    private val replyReviewRepository: ReplyReviewRepository,
    private val reviewId: String,
) : RemoteMediator<Int, ReplyReviewInfoModel>() {

    private val remoteKeysDao: RemoteKeysDao = reviewDatabase.remoteKeysDao()
    private val reviewDao: ReviewDao = reviewDatabase.reviewDao()
    private val replyReviewDao: ReviewRepliedDao = reviewDatabase.reviewRepliedDao()

    companion object {
        // The label does not include reviewId, so every instance of this mediator reads and writes
        // the same key row.
        private const val REPLY_REVIEW_REMOTE_KEY = "REPLY_REVIEW"
    }

    override suspend fun initialize(): InitializeAction {
        // Paging calls load with REFRESH as soon as it starts, so cached replies are replaced by a
        // fresh first page.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ReplyReviewInfoModel>
    ): MediatorResult {
        return try {
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    reviewDatabase.withTransaction {
                        // Stored replies and the key are cleared before page 1 is reloaded, so old
                        // rows and an old next-page key do not remain alongside the new page.
                        replyReviewDao.deleteReplyReview()
                        remoteKeysDao.clearRemoteKeys(REPLY_REVIEW_REMOTE_KEY)
                    }
                    null
                }
                // Pages only grow forward from page 1, so nothing is ever loaded before the first
                // page.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    reviewDatabase.withTransaction {
                        remoteKeysDao.getRemoteKeys(REPLY_REVIEW_REMOTE_KEY)
                    }
                }
            }

            val pageSize = state.config.pageSize
            // REFRESH leaves loadKey null, so it falls back to page 1. APPEND parses the nextKey
            // string that the previous load saved.
            val currentPageNumber = loadKey?.nextKey?.toInt() ?: 1
            val replyReviewList = replyReviewRepository.getAllReplyReview(
                replyReviewRequestModel = ReplyReviewRequestModel(reviewId),
                page = currentPageNumber,
                limit = pageSize
            )

            // A short page marks the end. For example, 12 items with a pageSize of 20 sets this to
            // true and nextPage to null.
            val endOfPaginationReached = replyReviewList!!.items.size < pageSize
            val nextPage = if (endOfPaginationReached) null else currentPageNumber + 1
            val reviewCount = replyReviewList!!.totalItems

            // Worked example: on page 3 with a pageSize of 20, the item at index 0 is stored at
            // position 40 and the item at index 5 at position 45.
            reviewDatabase.withTransaction {
                // Each reply gets its absolute position across all loaded pages
                replyReviewDao.insertReplyReview(
                    replyReviewList!!.items.mapIndexed { index, replyReviewResponse ->
                        replyReviewResponse.toReplyReviewInfoModel(
                            ((currentPageNumber - 1) * pageSize) + index
                        )
                    }
                )
                // The review's reply count is set from the server's totalItems, not from the
                // number of rows loaded so far.
                reviewDao.updateReplyReviewCount(id = reviewId, counts = reviewCount)
                // The next page is stored as a string, and as null after the last page.
                remoteKeysDao.insertAll(
                    RemoteKeys(
                        label = REPLY_REVIEW_REMOTE_KEY,
                        nextKey = nextPage?.toString()
                    )
                )
            }

            return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (error: Exception) {
            // Any exception, including a null response hitting the !! above, is returned to Paging
            // as a load error instead of being thrown.
            MediatorResult.Error(error)
        }
    }
}
