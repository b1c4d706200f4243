/*
 * Declares the comment data access used by the paging source and the comment submission flow.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface TunListCommentRepository {
    /**
     * Fetches one page of a list's comments by page number and page size.
     */
    suspend fun getCommentTunList(
        tunlistId: String,
        page: Int,
        pageSize: Int
    ): ApiResult<PagedTunListModel<PagedCommentResponseModel>>

    /**
     * Posts a comment and returns a Flow that reports the outcome as a Result.
     */
    suspend fun submitTunListComment(
        tunlistId: String,
        message: String,
        parentId: String,
        commentId: String
    ): Flow<Result<Unit>>
}
