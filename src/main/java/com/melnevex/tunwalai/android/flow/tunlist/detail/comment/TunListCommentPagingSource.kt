/*
 * Loads a list's comments from TunListCommentRepository one numbered page at a time. The first
 * page also carries a Header holding the total, and every load reports that total through
 * onTotalItemCallback.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.tunlist.CommentDisplayModel

class TunListCommentPagingSource(
    private val tunListCommentRepository: TunListCommentRepository,
    private val tunlistId: String,
    private val onTotalItemCallback: suspend (Int) -> Unit
) : PagingSource<Int, CommentDisplayModel>() {

    // Loading is forward only, so a refresh restarts at page 1 to keep the pages before the one
    // nearest the anchor.
    override fun getRefreshKey(state: PagingState<Int, CommentDisplayModel>): Int = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommentDisplayModel> {
        return try {
            // A null key marks the initial load, so pages are 1-based.
            val page = params.key ?: 1
            val response = tunListCommentRepository.getCommentTunList(
                tunlistId,
                page,
                params.loadSize
            )

            val totalItem = response.data.totalItems
            // Runs on every successful page load, not just the first.
            onTotalItemCallback(totalItem)

            val items =
                (response.data.items ?: emptyList()).map { CommentDisplayModel.Item(it) }
            val mutableComment = items.toMutableList<CommentDisplayModel>()
            // Only page 1 gets the header, so it appears once, at the top.
            if (page == 1) mutableComment.add(0, CommentDisplayModel.Header(totalItem))

            // With totalPage 3, page 1 gives 2, page 2 gives 3, and page 3 gives null, which stops
            // appending; an empty result also ends paging.
            val nextKey =
                if (mutableComment.isNotEmpty() && page != response.data.totalPage) page + 1 else null

            LoadResult.Page(
                data = mutableComment,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (exception: Throwable) {
            // Any failure becomes an Error result that Paging exposes as a load state, not a
            // crash.
            LoadResult.Error(exception)
        }
    }
}
