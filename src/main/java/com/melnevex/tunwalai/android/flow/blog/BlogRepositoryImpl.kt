/*
 * Fetches a page of blog entries from the catalog service and unwraps its payload; a null response
 * throws, which BlogsPagingSource turns into an error result.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class BlogRepositoryImpl(
    private val catalogService: CatalogV2ApiRetro
) : BlogRepository {

    override suspend fun getAllReview(page: Int, loadSize: Int): BlogPagingModel<BlogsListModel> {
        return catalogService.getBlogs(page, loadSize)!!.data
    }

}
