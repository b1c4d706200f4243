/*
 * Loads one chapter's comments for Paging, using 1-based page numbers as keys. Each load reports
 * the total count through the callback, wraps the items as Item entries and puts a Header with
 * that total before page 1's items.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel

class BlogCommentPagingSource(
    private val repository: BlogCommentRepository,
    private val chapterId: String,
    private val onTotalItemCallback: suspend (Int) -> Unit
) :
    PagingSource<Int, DefaultCommentTypeModel>() {
    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Reloads near the anchor: a prevKey of 2 means page 3, otherwise a nextKey of 4 means
            // page 3; with no anchor it starts at 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        } ?: 1
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, DefaultCommentTypeModel> {
        return try {
            val page = params.key ?: 1
            val response = repository.getChapterComment(chapterId, page, params.loadSize)
            val totalItem = response.totalItems
            onTotalItemCallback(totalItem)
            val items = response.items ?: emptyList()
            val mutableItems = items.map { DefaultCommentTypeModel.Item(it) }.toMutableList<DefaultCommentTypeModel>()
            if (page == 1) mutableItems.add(0, DefaultCommentTypeModel.Header(totalItem))
            LoadResult.Page(
                data = mutableItems,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (mutableItems.isNotEmpty() && page != response.totalPages) page + 1 else null
            )
        } catch (ex: Throwable) {
            LoadResult.Error(ex)
        }
    }
}
