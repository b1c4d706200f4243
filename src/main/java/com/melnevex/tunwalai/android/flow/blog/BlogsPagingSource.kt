/*
 * Loads blog entries page by page for the Paging library, starting at page 1 and stepping by one.
 * A page with no items ends the list. The exception is an empty first page, which is reported as a
 * PagingNoContentException error rather than as an empty list.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.shared.models.exception.PagingNoContentException

class BlogsPagingSource(
    private val repository: BlogRepository,
) : PagingSource<Int, BlogsListModel>() {

    override fun getRefreshKey(state: PagingState<Int, BlogsListModel>): Int {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1) ?: 1
        } ?: 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BlogsListModel> {
        return try {
            val currentPage = params.key ?: 1
            val pagingData = repository.getAllReview(currentPage, params.loadSize)
            val hasNextPage = !pagingData.items.isNullOrEmpty()
            val nextPage = if (hasNextPage) currentPage + 1 else null
            // Example: page 1 with no items gives the no-content error, while page 4 with no items
            // gives an empty page whose nextKey is null.
            if (currentPage == 1 && pagingData.items.isNullOrEmpty()) {
                LoadResult.Error(PagingNoContentException())
            } else {
                LoadResult.Page(
                    data = pagingData.items ?: arrayListOf(),
                    prevKey = if (currentPage > 1) currentPage - 1 else null,
                    nextKey = nextPage
                )
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
