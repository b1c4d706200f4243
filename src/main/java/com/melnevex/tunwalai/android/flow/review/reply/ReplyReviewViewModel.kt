/*
 * Backs the reply screen for one review. It keeps the review being shown as observable state and
 * builds a paged stream of replies. It also turns add, edit, delete and report actions into
 * request models for use cases. Replies are paged from the local database, while a remote mediator
 * that is given the review id fills that database from the repository. Each action method builds
 * its request and returns the use case's Result flow unchanged, so the view model keeps no state
 * for these actions.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.review.ReportReviewRequestBody
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.ReplyReviewMessageRequestBody
import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.domain.AddReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReplyReviewUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReplyReviewViewModel(
    private val reviewDatabase: ReviewDatabase,
    private val replyReviewRepository: ReplyReviewRepository,
    private val addReplyReviewUseCase: AddReplyReviewUseCase,
    private val updateReplyReviewUseCase: UpdateReplyReviewUseCase,
    private val deleteReplyReviewUseCase: DeleteReplyReviewUseCase,
    private val reportReplyReviewUseCase: ReportReplyReviewUseCase
) : ViewModel() {

    /**
     * Null until setReviewInfo runs, so collectors of reviewInfo must handle the case where no
     * review is set yet.
     */
    private val _reviewInfo = MutableStateFlow<ReviewInfoDisplayedModel?>(null)
    val reviewInfo: StateFlow<ReviewInfoDisplayedModel?> = _reviewInfo

    fun setReviewInfo(info: ReviewInfoDisplayedModel) {
        viewModelScope.launch {
            // Emitting to a StateFlow never suspends, and a value equal to the current one is not
            // delivered to collectors again.
            _reviewInfo.emit(info)
        }
    }

    /**
     * Each call creates a new Pager and therefore a new flow. The review id reaches only the
     * remote mediator; the DAO query used for paging takes no arguments.
     */
    fun getReplyReview(
        reviewId: String,
    ): Flow<PagingData<ReplyReviewInfoModel>> {
        // The factory is a lambda so the Pager can create a fresh paging source whenever the
        // current one is invalidated.
        val pagingSourceFactory = { reviewDatabase.reviewRepliedDao().getReplyReview() }

        // With pageSize and initialLoadSize both set to 10, the first load brings 10 rows instead
        // of the default three pages, and each later append asks for 10 more. initialKey 1 is the
        // key passed to that first load.
        @OptIn(ExperimentalPagingApi::class)
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10,
            ),
            initialKey = 1,
            remoteMediator = ReplyReviewRemoteMediator(
                reviewDatabase = reviewDatabase,
                replyReviewRepository = replyReviewRepository,
                reviewId = reviewId
            ),
            pagingSourceFactory = pagingSourceFactory,
        ).flow
    }

    /**
     * Wraps the text in a message body addressed by the review id. Success or failure is read from
     * the Result values of the use case's flow.
     */
    fun addReply(
        melnevexId: String,
        reviewId: String,
        text: String
    ): Flow<Result<Boolean>> {
        return addReplyReviewUseCase(
            AddReplyReviewRequestModel(
                melnevexId = melnevexId,
                reviewId = reviewId,
                body = ReplyReviewMessageRequestBody(
                    message = text
                )
            )
        )
    }

    /**
     * Same shape as addReply, but it addresses an existing reply by its id instead of the review.
     */
    fun updateReply(
        melnevexId: String,
        replyId: String,
        text: String
    ): Flow<Result<Boolean>> {
        return updateReplyReviewUseCase(
            UpdateReplyReviewRequestModel(
                melnevexId = melnevexId,
                replyId = replyId,
                body = ReplyReviewMessageRequestBody(
                    message = text
                )
            )
        )
    }

    /**
     * Needs only the caller id and the reply id; no message body is built.
     */
    fun deleteReply(
        melnevexId: String,
        replyId: String
    ): Flow<Result<Boolean>> {
        return deleteReplyReviewUseCase(
            DeleteReplyReviewRequestModel(
                melnevexId = melnevexId,
                replyId = replyId
            )
        )
    }

    /**
     * reportList is passed through unchanged inside a ReportReviewRequestBody, and an empty list
     * is not rejected here.
     */
    fun reportReplyReview(
        melnevexId: String,
        replyId: String,
        reportList: List<String>
    ): Flow<Result<Boolean>> {
        return reportReplyReviewUseCase(
            ReportReplyReviewRequestModel(
                melnevexId = melnevexId,
                replyId = replyId,
                body = ReportReviewRequestBody(
                    reportList = reportList
                )
            )
        )
    }

}
