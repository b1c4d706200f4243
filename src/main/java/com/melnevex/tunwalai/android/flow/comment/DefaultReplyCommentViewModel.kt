/*
 * Supplies data and actions to the reply-comment screens. getReplyComment builds a Paging 3 pager
 * whose pages come from ReplyCommentPagingSource for one comment id. The two submit methods
 * forward a new reply to ReplyCommentRepository, one for story comments and one for chapter
 * comments, returning its Result flow unchanged.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository
import com.melnevex.tunwalai.android.paging.ReplyCommentPagingSource
import kotlinx.coroutines.flow.Flow

class DefaultReplyCommentViewModel constructor(private val replyCommentRepository: ReplyCommentRepository) :
    ViewModel() {

    /**
     * Pages start at key 1 and hold 10 items, the first load included. The factory lambda makes a
     * new paging source each time Paging invalidates or refreshes, and each call to this method
     * builds a separate Pager.
     */
    fun getReplyComment(commentId: String): Flow<PagingData<PagedReplyResponseModel>> =
        Pager(
            PagingConfig(pageSize = 10, initialLoadSize = 10),
            initialKey = 1
        ) {
            ReplyCommentPagingSource(
                replyCommentRepository,
                commentId
            )
        }.flow

    /**
     * Used by the story fragment; passes all four ids and the message to the repository as given.
     */
    suspend fun submitStoryReplyComment(
        commentId: String,
        parentId: String,
        message: String,
        targetId: String
    ): Flow<Result<Unit>> {
        return replyCommentRepository.submitStoryReplyComment(commentId, parentId, message, targetId)
    }

    /**
     * Used by the chapter fragment; same arguments as the story variant but sent to the chapter
     * endpoint of the repository.
     */
    suspend fun submitChapterReplyComment(
        commentId: String,
        parentId: String,
        message: String,
        targetId: String
    ): Flow<Result<Unit>> {
        return replyCommentRepository.submitChapterReplyComment(commentId, parentId, message, targetId)
    }
}
