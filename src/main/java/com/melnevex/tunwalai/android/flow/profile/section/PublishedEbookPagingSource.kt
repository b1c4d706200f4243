/*
 * Loads a member's published ebooks in pages keyed by item offset, turning each key into an offset
 * and count for the repository and returning keys for later appends and prepends.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class PublishedEbookPagingSource(
    private val profileRepository: ProfileRepository,
    private val memberId: String
) : PagingSource<Int, ProfileEbookInfo>() {
    override fun getRefreshKey(state: PagingState<Int, ProfileEbookInfo>): Int {
        // Restarts from the nearest page's own offset, held in its prevKey, or from 0.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey } ?: 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProfileEbookInfo> {
        return try {

            // The key is an item offset, starting at 0
            // A prepend key is the end of the wanted range, so that range is read backwards from it
            val key = params.key ?: 0
            // Example: prepend key 20 with loadSize 40 gives offset 0 and size 20; append key 40
            // gives offset 40 and size 40.
            val page = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
            val size = if (params is LoadParams.Prepend) key - page else params.loadSize

            val ebookInfoList = profileRepository.getPublishedEbook(memberId, size, page)
            // The next offset adds the requested size, not the returned count, and an empty list
            // ends appending.
            val nextKey: Int? = if (ebookInfoList.isEmpty()) null else page + size
            if (page == 0 && ebookInfoList.isEmpty()) {
                LoadResult.Error(PagingNoContentException())
            } else {
                LoadResult.Page(ebookInfoList, if (page == 0) null else page, nextKey)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
