package com.melnevex.tunwalai.android.flow.tunlist.seemore

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepository

class TunListSectionPagingSource(
    private val tunListSectionRepository: TunListSectionRepository,
    private val sectionId: String
) : PagingSource<Int, TunListVerticalModel>() {
    /**
     * Falls back to page 1 when there is no anchor or when the closest page has no keys.
     */
    override fun getRefreshKey(state: PagingState<Int, TunListVerticalModel>): Int =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1) ?: 1
        } ?: 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TunListVerticalModel> {
        // Pages are 1-based, and a null key means the first load.
        val page = params.key ?: 1
        // Paging ends when a page comes back empty or the page number equals totalPage. With
        // totalPage 3, the keys run 1, 2, 3 and then null. prevKey is the page before, or null
        // on page 1, so earlier pages can load again. Null items become an empty page.
        return when (val result = tunListSectionRepository.getSectionTunList(sectionId, page, params.loadSize)) {
            is Result.Success -> {
                LoadResult.Page(
                    data = result.data.items?.map {
                        TunListVerticalModel(
                            it.id,
                            it.title,
                            it.description,
                            it.ownerId,
                            it.ownerMelnevexNumericId,
                            it.ownerName,
                            it.librariesCount,
                            it.likesCount,
                            it.storiesCount,
                            it.defaultImageUrl,
                            it.images ?: emptyList(),
                            it.visibility,
                            it.isAllowedComment
                        )
                    } ?: emptyList(),
                    prevKey = if (page > 1) page - 1 else null,
                    nextKey = if (result.data.items.orEmpty().isNotEmpty() && page != result.data.totalPage) page + 1 else null)
            }
            is Result.Error -> LoadResult.Error(result.throwable)
            else -> {
                // Any result other than Success or Error is reported as a plain
                // TunwalaiErrorException.
                LoadResult.Error(TunwalaiErrorException())
            }
        }
    }
}
