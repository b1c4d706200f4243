/*
 * Exposes the paged blog list, 10 per page, as a flow. Each call builds a new Pager, and its
 * factory makes a fresh BlogsPagingSource for every refresh, because an invalidated source cannot
 * be reused.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.blog.BlogsListModel
import kotlinx.coroutines.flow.Flow

class BlogsViewModel(
    private val repository: BlogRepository
) : ViewModel() {

    fun getBlogsList(): Flow<PagingData<BlogsListModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = { BlogsPagingSource(repository) }
        ).flow
    }
}
