/*
 * Pages the replies of one comment forward only. Each load asks the repository for one page, emits
 * its items and works out the next page number, and any thrown error becomes LoadResult.Error
 * instead of escaping.
 */
package com.melnevex.tunwalai.android.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository

class ReplyCommentPagingSource(
    private val replyCommentRepository: ReplyCommentRepository,
    private val commentId: String
) : PagingSource<Int, PagedReplyResponseModel>() {
    /**
     * Refresh always restarts from page 1 and ignores the anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, PagedReplyResponseModel>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagedReplyResponseModel> {
        return try {
            val nextPage = params.key ?: 1
            val result =
                replyCommentRepository.getReplyComment(commentId, nextPage, params.loadSize)
            val data = result.data
            val items = data.items.orEmpty()
            // Paging stops on an empty page or the last page. With totalPage 3, page 2 gives
            // nextKey 3 after the +1 below, and page 3 gives null.
            val nextKey = nextPage.takeIf { items.isNotEmpty() && it != data.totalPage }

            return LoadResult.Page(
                data = items,
                prevKey = null, // Only paging forward.
                nextKey = nextKey?.plus(1)
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
