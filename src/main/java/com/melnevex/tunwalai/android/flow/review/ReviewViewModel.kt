/*
 * Backs the review screen by paging all reviews of a story through a Room-backed Pager, whose
 * remote mediator writes fetched pages into the local review table while the paging source reads
 * them back. The user's own review, like flags, spoiler toggles and clearing all go through the
 * same database, so the DAO flows exposed here pick up every local write. Likes change the local
 * rows before the network call is made. Delete and report requests are returned as flows for the
 * caller to collect rather than being run here.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction

import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.review.DeleteReviewRequestModel
import com.melnevex.shared.models.review.GetMyReviewRequestModel
import com.melnevex.shared.models.review.LikeReviewRequestModel
import com.melnevex.shared.models.review.ReportReviewRequestBody
import com.melnevex.shared.models.review.ReportReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.UserLikeReviewsRequestModel
import com.melnevex.shared.models.review.database.LikedReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.profile.domain.GetMyProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetUserLikeReviewsUseCase
import com.melnevex.tunwalai.android.flow.review.domain.LikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UnlikeReviewUseCase
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * reviewType is fixed for the model's lifetime and decides both the first page key and which
 * remote mediator getAllReview builds.
 */
class ReviewViewModel(
    private val reviewType: ReviewType,
    private val getMyProfileInfoUseCase: GetMyProfileInfoUseCase,
    private val reviewDatabase: ReviewDatabase,
    private val reviewRepository: ReviewRepository,
    private val getMyReviewUseCase: GetMyReviewUseCase,
    private val likeReviewUseCase: LikeReviewUseCase,
    private val unlikeReviewUseCase: UnlikeReviewUseCase,
    private val getUserLikeReviewsUseCase: GetUserLikeReviewsUseCase,
    private val deleteReviewUseCase: DeleteReviewUseCase,
    private val reportReviewUseCase: ReportReviewUseCase
) : ViewModel() {

    private val reviewDao = reviewDatabase.reviewDao()

    /**
     * Starts at Latest; a StateFlow drops a value equal to its current one, so setting the same
     * sorting again emits nothing.
     */
    private val _sortingStateFlow = MutableStateFlow(ReviewSorting.Latest)
    val sortingStateFlow: StateFlow<ReviewSorting> get() = _sortingStateFlow

    // True while the user's own review is being fetched.
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading

    /**
     * Each call builds a new Pager, so a change of sorting needs a fresh call. storyId and
     * sortedBy reach only the mediator; the paging source always reads the whole review table. For
     * example, a Comic story starts at key 1 with AllReviewNovelRemoteMediator, and any other type
     * starts at key 0 with the ebook mediator.
     */
    @OptIn(ExperimentalCoroutinesApi::class, ExperimentalPagingApi::class)
    fun getAllReview(storyId: String, sortedBy: ReviewSorting): Flow<PagingData<ReviewInfoDisplayedModel>> =
        Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            // Novel and comic reviews are paged from 1, ebook reviews from 0
            initialKey = if (reviewType == ReviewType.Novel || reviewType == ReviewType.Comic) 1 else 0,
            remoteMediator = if (reviewType == ReviewType.Novel || reviewType == ReviewType.Comic) {
                AllReviewNovelRemoteMediator(
                    repository = reviewRepository,
                    reviewDatabase = reviewDatabase,
                    ebookId = storyId,
                    sortedBy = sortedBy
                )
            } else {
                AllReviewEbookRemoteMediator(
                    repository = reviewRepository,
                    reviewDatabase = reviewDatabase,
                    ebookId = storyId,
                    sortedBy = sortedBy
                )
            },
            pagingSourceFactory = {
                reviewDatabase.reviewDao().getAllReview()
            }
        ).flow

    /**
     * The DAO can emit null, which is mapped to 0 so collectors always receive a number.
     */
    fun getReviewCount() = reviewDatabase.reviewDao().getReviewCount().map {
        it ?: 0
    }

    private val _itemReviewHeader = MutableLiveEvent<ReviewInfoDisplayedModel>()
    val itemReviewHeader: LiveEvent<ReviewInfoDisplayedModel> = _itemReviewHeader

    /**
     * Each call creates a separate StateFlow. It holds Idle until the first collector starts it
     * (Lazily), then emits Loading, then Data for a stored row or Error(NoContentException) when
     * the query yields null. It re-emits whenever the DAO flow changes.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    fun getMyReviewUIState(): StateFlow<UIState<ReviewInfoDisplayedModel>> {
        return reviewDao.getMyReview()
            .map {
                it?.let {
                    // Returning from map here skips the error branch below.
                    return@map UIState.Data(it)
                }

                UIState.Error(NoContentException())
            }
            .onStart { emit(UIState.Loading) }
            .stateIn(viewModelScope, started = SharingStarted.Lazily, UIState.Idle)
    }

    /**
     * A one-off snapshot of the current sorting, for callers that don't collect the flow.
     */
    val sorting: ReviewSorting get() = _sortingStateFlow.value

    fun setSorting(sorting: ReviewSorting) {
        viewModelScope.launch {
            _sortingStateFlow.emit(sorting)
        }
    }

    /**
     * collect() runs the use case to completion and discards its values. The finally block resets
     * isLoading even if the coroutine is cancelled or the use case throws.
     */
    fun getMyReview(melnevexNumericId: String, ebookId: String) {
        viewModelScope.launch {
            val request = GetMyReviewRequestModel(melnevexNumericId, ebookId)
            _isLoading.value = true
            try {
                getMyReviewUseCase(request).collect()
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun getProfileInfo() = getMyProfileInfoUseCase(Unit)

    fun toggleMyReviewShowSpoiled() {
        viewModelScope.launch {
            reviewDatabase.withTransaction {
                reviewDatabase.reviewDao().toggleMyReviewShowSpoiled()
            }
        }
    }

    /**
     * The DAO keys rows by string, so the numeric id is converted before the update.
     */
    fun toggleSpoiled(reviewId: Long) {
        viewModelScope.launch {
            reviewDatabase.withTransaction {
                reviewDatabase.reviewDao().toggleShowSpoiled(reviewId.toString())
            }
        }
    }

    /**
     * The liked marker and the count change locally first, so the list updates at once. The use
     * case's results are collected but not inspected here.
     */
    fun likeReview(melnevexId: String, reviewId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            reviewDao.insertLiked(LikedReviewInfoModel(reviewId))
            reviewDao.plusLike(reviewId)

            val request = LikeReviewRequestModel(melnevexId, reviewId)
            likeReviewUseCase(request).collect()
        }
    }

    /**
     * Mirrors likeReview in reverse and builds the same LikeReviewRequestModel type for the unlike
     * call.
     */
    fun unlikeReview(melnevexId: String, reviewId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            reviewDao.removeLiked(LikedReviewInfoModel(reviewId))
            reviewDao.minusLike(reviewId)

            val request = LikeReviewRequestModel(melnevexId, reviewId)
            unlikeReviewUseCase(request).collect()
        }
    }

    fun getUserLikeReviews(melnevexId: String, ebookId: String) {
        viewModelScope.launch {
            val request = UserLikeReviewsRequestModel(melnevexId, ebookId)
            // Only Success results are written. Every other Result is dropped, which leaves the
            // existing liked rows as they are.
            getUserLikeReviewsUseCase(request).collect { userLikeReviews ->
                when (userLikeReviews) {
                    is Result.Success -> {
                        reviewDatabase.withTransaction {
                            // Each returned item is stored by its string form as a
                            // LikedReviewInfoModel.
                            reviewDao.insertAllLiked(userLikeReviews.data.items.map {
                                LikedReviewInfoModel(
                                    reviewId = it.toString()
                                )
                            })
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Nothing here removes the local row, and the request runs only when the caller collects the
     * returned flow.
     */
    fun deleteReview(melnevexId: String, reviewId: String): Flow<Result<Boolean>> {
        val request = DeleteReviewRequestModel(melnevexId, reviewId)
        return deleteReviewUseCase(request)
    }

    /**
     * When isMyReview is true, reviewId is ignored and the user's own stored review is observed
     * instead.
     */
    fun getReviewDisplayedInfo(isMyReview: Boolean, reviewId: String) =
        if (!isMyReview) {
            reviewDao.getReviewDisplayedInfo(reviewId)
        } else {
            reviewDao.getMyReview()
        }

    fun clearReview() {
        viewModelScope.launch {
            // Both the review list and the user's own review are cleared in one transaction, so
            // observers never see one emptied without the other.
            reviewDatabase.withTransaction {
                reviewDao.removeAllReview()
                reviewDao.deleteMyReview()
            }
        }
    }

    fun reportReview(
        melnevexId: String,
        reviewId: String,
        reportList: List<String>
    ): Flow<Result<Boolean>> {
        // The report reasons travel in the request body as given, with no filtering or
        // deduplication.
        val request = ReportReviewRequestModel(
            melnevexId = melnevexId,
            reviewId = reviewId,
            body = ReportReviewRequestBody(reportList)
        )
        return reportReviewUseCase(request)
    }

    /**
     * Suspends until the repository call returns and passes back its result unchanged, with only
     * the review id wrapped in the request model.
     */
    suspend fun getReviewHeader(reviewId: String) = reviewRepository.reportReviewHeader(
        ReplyReviewRequestModel(
            reviewId
        )
    )

    /**
     * Writing the review into the local table makes it visible to DAO-backed flows such as
     * getReviewDisplayedInfo for that id.
     */
    fun reviewHeaderInbox(data: ReviewInfoModel) {
        viewModelScope.launch {
            reviewDatabase.withTransaction {
                reviewDao.insertReview(data)
            }
        }
    }
}
