/*
 * Loads a member's published comics page by page, using the repository's next link as the page
 * key. Each load asks for the items after params.key, which is null for the first page. The loaded
 * pages can only be appended to, since prevKey is always null.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class ProfileComicPagingSource(
    private val memberId: String,
    private val profileRepository: ProfileRepository,
) :
    PagingSource<String, ProfileComicInfo>() {
    override fun getRefreshKey(state: PagingState<String, ProfileComicInfo>): String? {
        // A null refresh key makes every refresh start again from the first page.
        return null
    }

    override suspend fun load(
        params: LoadParams<String>,
    ): LoadResult<String, ProfileComicInfo> {
        return try {
            val pagedModel = profileRepository.getPublishedComic(melnevexId = memberId, lastId = params.key)

            // Paging stops when a page is empty or links.isEnd is true; otherwise links.next
            // becomes the next key.
            val nextKey =
                if (pagedModel.items.isEmpty() || pagedModel.links.isEnd == true) null else pagedModel.links.next

            // Only an empty first page is reported as PagingNoContentException; an empty later
            // page becomes a Page with a null nextKey.
            if (params.key == null && pagedModel.items.isEmpty()) {
                return LoadResult.Error(PagingNoContentException())
            }

            LoadResult.Page(
                data = pagedModel.items,
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

}
