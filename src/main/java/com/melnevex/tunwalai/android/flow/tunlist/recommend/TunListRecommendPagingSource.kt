/*
 * Loads recommendation pages for one melnevexId from the repository and pages forward only. Each
 * page's key is the link string returned by the page before it. The first load uses a null key.
 * Paging stops on an empty page or when the repository marks the page as the end, and a failure
 * becomes a LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.tunlist.recommend

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepository

class TunListRecommendPagingSource(private val tunListRecommendRepository: TunListRecommendRepository,
                                   private val melnevexId: String)
    : PagingSource<String, TunListRecommendResponseModel>(){

    /**
     * Refresh restarts from the first page, since this source only pages forward.
     */
    override fun getRefreshKey(state: PagingState<String, TunListRecommendResponseModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TunListRecommendResponseModel> {
        // This is null on the first load and on every refresh, because getRefreshKey returns null.
        val nextPageNumber: String? = params.key
        return when (val resp = tunListRecommendRepository.getTunListRecommend(
            melnevexId, nextPageNumber)) {
            is Result.Success -> {
                LoadResult.Page(
                    data = resp.data.items,
                    prevKey = null,
                    nextKey = if (resp.data.items.isNotEmpty() && resp.data.links.isEnd != true) {
                        resp.data.links.next
                    } else null
                )
            }

            is Result.Error -> LoadResult.Error(resp.throwable)
            else -> {
                // Any result that is neither Success nor Error becomes a generic error, so the
                // when covers every case.
                LoadResult.Error(TunwalaiErrorException())
            }
        }
    }
}
