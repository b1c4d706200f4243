/*
 * Declares suspend calls that fetch one page of comments for a chapter or a story, given a page
 * number and size, each returning a paging model.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.blog.BlogPagingModel

interface BlogCommentRepository {
    suspend fun getChapterComment(
        chapterId: String,
        page: Int,
        pageSize: Int
    ): BlogPagingModel<DefaultCommentResponseModel>

    suspend fun getStoryComment(
        storyId: String,
        page: Int,
        pageSize: Int
    ): BlogPagingModel<DefaultCommentResponseModel>
}
