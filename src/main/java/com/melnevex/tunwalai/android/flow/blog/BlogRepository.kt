/*
 * Declares a suspend call that fetches one page of reviews by page number and size.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.blog.BlogsListModel

interface BlogRepository {
    suspend fun getAllReview(page: Int, pageSize: Int): BlogPagingModel<BlogsListModel>
}
