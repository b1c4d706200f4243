/*
 * Pages ranking entries from the ebook store filter endpoint. The paging key is an item offset,
 * not a page index. Each load sends the category, load size, offset, the type's ordinal and the
 * filter's period parameters, then maps the response to a Page or an Error. Every page has a null
 * prevKey, so paging only moves forward.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import io.reactivex.Single

class EBookRankingPagingSource(
    private val categoryId: Int,
    private val type: EBookRankingType,
    private val filter: RankingFilter,
    private val service: EbookWriterAPIRetro
) : RxPagingSource<Int, EbookCategoryInfo>() {
    
    /**
     * Every page's prevKey is null, so this returns null and a refresh restarts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, EbookCategoryInfo>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey
        }
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, EbookCategoryInfo>> {
        val pageSize = params.loadSize
        // The first load has no key and starts at item 0.
        val offset = params.key ?: 0
        val periodStatus = filter.periodStatus

        // The ranking type is sent by ordinal, so reordering the enum changes the requests. A null
        // periodStatus sends no period parameter.
        return service.getEbookStoreFilter(
            categoryId,
            pageSize,
            offset,
            type.ordinal,
            periodStatus?.params
        ).subscribeOn(TunwalaiScheduler.ioScheduler())
            .map { response ->
                val items = response.data?.items?.toList()
                // For example, a first load of 60 items at offset 0 gives next key 60. A following
                // 20-item load at 60 gives 80. An empty result ends paging.
                val nextKey = if (items.isNullOrEmpty()) null else offset + pageSize

                // An empty first page becomes a PagingNoContentException error so the empty state
                // can be shown. An empty later page just ends the list.
                if (offset == 0 && items.isNullOrEmpty()) {
                    LoadResult.Error<Int, EbookCategoryInfo>(PagingNoContentException())
                } else {
                    LoadResult.Page<Int, EbookCategoryInfo>(
                        data = items ?: emptyList(),
                        prevKey = null,
                        nextKey = nextKey
                    )
                }
            }
            .onErrorReturn { LoadResult.Error(it) }
    }
}
