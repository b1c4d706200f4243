/*
 * Pages through one chapter's comments for the Paging library, keyed by 1-based page number. Each
 * load fetches a page from the repository, reports the server's total item count through the
 * callback, and wraps each comment as an Item. On page 1 only, it also puts a Header with that
 * total in front. Any thrown failure becomes an error result instead of escaping.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel

class BlogStoryCommentPagingSource(
    private val repository: BlogCommentRepository,
    private val chapterId: String,
    private val onTotalItemCallback: suspend (Int) -> Unit
) : PagingSource<Int, DefaultCommentTypeModel>() {

    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // A refresh restarts at the page nearest the anchor, or at page 1 when
            // nothing has loaded yet.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1) ?: 1
        } ?: 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DefaultCommentTypeModel> {
        return try {
            val currentPage = params.key ?: 1
            val dataResponse = repository.getStoryComment(chapterId, currentPage, params.loadSize)
            val totalItem = dataResponse.totalItems
            // The callback runs on every successful fetch, not only the first, so its listener
            // sees the total again as each page arrives.
            onTotalItemCallback(totalItem)
            val mutableList = (dataResponse.items ?: listOf()).map { DefaultCommentTypeModel.Item(it) }.toMutableList<DefaultCommentTypeModel>()
            if (currentPage == 1) {
                mutableList.add(0, DefaultCommentTypeModel.Header(totalItem))
            }
            // The header counts towards the list when deciding whether another page exists
            val nextPage = if (mutableList.isNotEmpty() && currentPage != dataResponse.totalPages) currentPage + 1 else null
            LoadResult.Page(
                data = mutableList,
                prevKey = if (currentPage > 1) currentPage - 1 else null,
                nextKey = nextPage
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
