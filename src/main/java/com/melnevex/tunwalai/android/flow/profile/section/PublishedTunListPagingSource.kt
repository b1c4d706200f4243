/*
 * Loads a member's published tun lists for the paging library, keyed by page number from 1, and
 * stops appending at the first page with no items.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class PublishedTunListPagingSource(
    private val profileRepository: ProfileRepository,
    private val memberId: String
) : PagingSource<Int, TunListResponseModel>() {
    override fun getRefreshKey(state: PagingState<Int, TunListResponseModel>): Int {
        return state.anchorPosition?.let { anchor ->
            val anchorPage = state.closestPageToPosition(anchor)
            // Recovers the anchor page's own number: page 3 has prevKey 2 or nextKey 4, both
            // giving 3; with neither, the elvis falls back to page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        } ?: 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TunListResponseModel> {
        return try {

            // The key is a page number, starting at 1
            val page = params.key ?: 1

            val pagedData = profileRepository.getPublishedTunList(memberId, page, params.loadSize)
            val data = pagedData.items
            val nextKey: Int? = if (data != null && data.isNotEmpty()) page + 1 else null
            // A missing or empty first page is a no-content error, not an empty list.
            if (page == 1 && (data == null || data.isEmpty())) {
                LoadResult.Error(PagingNoContentException())
            } else {
                // Missing items on a later page become an empty page with no next key.
                LoadResult.Page(data ?: ArrayList(), if (page > 1) page - 1 else null, nextKey)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
