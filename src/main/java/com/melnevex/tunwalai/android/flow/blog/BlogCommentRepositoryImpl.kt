/*
 * Implements the comment repository by forwarding each call to the catalog API client and
 * returning the data of its response.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class BlogCommentRepositoryImpl(private val catalogService: CatalogV2ApiRetro) :
    BlogCommentRepository {
    /**
     * The !! throws NullPointerException when the client returns null; BlogCommentPagingSource
     * catches this and returns it as a load error.
     */
    override suspend fun getChapterComment(
        chapterId: String,
        page: Int,
        pageSize: Int
    ): BlogPagingModel<DefaultCommentResponseModel> =
        catalogService.getChapterComment(chapterId, page, pageSize)!!.data

    override suspend fun getStoryComment(
        storyId: String,
        page: Int,
        pageSize: Int
    ): BlogPagingModel<DefaultCommentResponseModel> =
        catalogService.getStoryComment(storyId, page, pageSize)!!.data
}
