/*
 * Loads pages of comic author best-seller items for one period from the catalog service, keyed by
 * the next-page link string the server returns. The first load uses a null key, and paging stops
 * once the server marks the end or sends a short page.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.comic.ComicAuthorBestSellerModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class ComicAuthorBestSellerPagingSource(
    private val catalogService: CatalogV2ApiRetro,
    private val period: String,
) : PagingSource<String, ComicAuthorBestSellerModel>() {


    /**
     * Returning null makes every refresh start over from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ComicAuthorBestSellerModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ComicAuthorBestSellerModel> {
        return try {
            val response = catalogService.getComicAuthorBestSeller(
                period,
                params.key
            )!!.data as PagedListModel<ComicAuthorBestSellerModel>
            // With 30 items and isEnd not true, the next link becomes the key. With 25 items, or
            // with isEnd true, nextKey is null and loading stops.
            val nextData = if (response.links.isEnd == true || response.items.size < 30) null else response.links.next
            LoadResult.Page(
                data = response.items,
                prevKey = null,
                nextKey = nextData
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, rather than being reported as a
            // load error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
