/*
 * Loads a member's published stories for the paging library, using the next-page link from each
 * response as the key, so pages only go forward from the first.
 */
package com.melnevex.tunwalai.android.flow.profile.story

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class ProfileStoryPagingSource(val profileRepository: ProfileRepository, val memberId: String) :
    PagingSource<String, ProfileStoryInfo>() {
    override fun getRefreshKey(state: PagingState<String, ProfileStoryInfo>): String? {
        // Refresh always restarts from the first page, since a null key requests it.
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProfileStoryInfo> {
        return try {
            // The key is the next-page link returned by the previous response
            val page = params.key
            val pagedList =
                profileRepository.getPublishedNovel(memberId, page)

            val prev: String? = null
            // isEnd is compared with true, so a null flag counts as more pages; next also stops on
            // an empty page.
            val hasNextPage = pagedList.links.isEnd != true
            val next: String? =
                if (pagedList.items.isEmpty() || !hasNextPage) null else pagedList.links.next

            // An empty first response becomes a no-content error.
            if (params.key == null && pagedList.items.isEmpty()) {
                LoadResult.Error(PagingNoContentException())
            } else {
                LoadResult.Page(pagedList.items, prev, next)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
