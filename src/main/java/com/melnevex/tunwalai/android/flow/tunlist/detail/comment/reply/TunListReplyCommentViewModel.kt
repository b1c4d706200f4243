/*
 * Gives the reply screen a paged flow of replies for one comment and forwards new replies to
 * ReplyCommentRepository.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.paging.ReplyCommentPagingSource
import kotlinx.coroutines.flow.Flow

class TunListReplyCommentViewModel(
    private val replyCommentRepository: ReplyCommentRepository
) : ViewModel() {

    /**
     * Each call builds a new Pager, so each call starts its own paging from key 1 with 10 items
     * per page. The factory makes a fresh ReplyCommentPagingSource whenever the data is
     * invalidated.
     */
    fun getReplyComment(commentId: String): Flow<PagingData<PagedReplyResponseModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            initialKey = 1,
            pagingSourceFactory = { ReplyCommentPagingSource(replyCommentRepository, commentId) }
        ).flow
    }

    suspend fun submitReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        reply: String
    ): Flow<Result<Unit>> {
        // Returns the repository's result flow unchanged.
        return replyCommentRepository.submitReplyComment(melnevexId, commentId, displayName, reply)
    }
}
