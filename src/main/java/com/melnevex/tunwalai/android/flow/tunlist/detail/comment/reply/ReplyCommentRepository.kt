/*
 * Declares how reply comments are loaded one page at a time and posted through three submit
 * methods, one for each reply endpoint. Loading returns an ApiResult directly, while every submit
 * method returns a Flow of Result<Unit>.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface ReplyCommentRepository {

    /**
     * page and pageSize are passed on unchanged, so whether paging starts at zero or one is set by
     * the API.
     */
    suspend fun getReplyComment(
        id: String,
        page: Int,
        pageSize: Int
    ): ApiResult<PagedTunListModel<PagedReplyResponseModel>>

    suspend fun submitReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String
    ): Flow<Result<Unit>>

    suspend fun submitStoryReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String
    ): Flow<Result<Unit>>

    suspend fun submitChapterReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String
    ): Flow<Result<Unit>>
}
