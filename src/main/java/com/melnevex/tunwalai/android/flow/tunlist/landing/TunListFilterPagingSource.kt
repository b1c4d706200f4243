/*
 * Pages tunlists that match one fixed filter for Paging 3, with 1-based page numbers as keys. load
 * asks the repository for a page, maps each item into a TunListVerticalModel and works out the
 * previous and next keys. getRefreshKey picks the page to restart from after invalidation.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.api.data.TunListFilter

class TunListFilterPagingSource(
    private val repository: TunListLandingRepository,
    private val filter: TunListFilter
) : PagingSource<Int, TunListVerticalModel>() {

    /**
     * Refresh resumes from the page nearest the anchor. With no anchor or no neighbouring
     * key it falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, TunListVerticalModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // A page whose prevKey is 2 was page 3, so refresh resumes at 3. The first page has no
            // prevKey, so nextKey minus 1 is used instead.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        } ?: 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TunListVerticalModel> {
        return try {
            val pageIndex = params.key ?: 1
            val response = repository.getTunListFilter(filter, pageIndex, params.loadSize)
            // A null item list counts as an empty page, which also ends paging below.
            val repos = response.data.items?.map {
                TunListVerticalModel(
                    id = it.id,
                    title = it.title,
                    description = it.description,
                    ownerId = it.ownerId,
                    ownerMelnevexNumericId = it.ownerMelnevexNumericId,
                    ownerName = it.ownerName,
                    librariesCount = it.librariesCount,
                    likesCount = it.likesCount,
                    storiesCount = it.storiesCount,
                    defaultImageUrl = it.defaultImageUrl,
                    images = it.images ?: listOf(),
                    visibility = it.visibility,
                    isAllowedComment = it.isAllowedComment
                )
            } ?: listOf()

            LoadResult.Page(
                data = repos,
                prevKey = if (pageIndex > 1) pageIndex - 1 else null,
                nextKey = if (repos.isNotEmpty() && pageIndex != response.data.totalPage) pageIndex + 1 else null
            )
        } catch (exception: Throwable) {
            // Any failure, including the NullPointerException from the repository's non-null
            // assertion, becomes LoadResult.Error instead of escaping to the collector.
            LoadResult.Error(exception)
        }
    }
}
