/*
 * Builds the paging stream of author best-sellers for a chosen period by handing a catalog-backed
 * paging source to a Pager.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.comic.ComicAuthorBestSellerModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

import kotlinx.coroutines.flow.Flow

class ComicAuthorBestSellerViewModel(
    private val catalogService: CatalogV2ApiRetro
) : ViewModel() {

    /**
     * Each call makes a new Pager and flow, and the factory lambda yields a fresh source on every
     * refresh. Page size 30 matches the short-page check in the paging source, and the next page
     * is requested when 10 items remain.
     */
    fun getComicAuthorBestSeller(period: String): Flow<PagingData<ComicAuthorBestSellerModel>> {
        return Pager(
            config = PagingConfig(
                pageSize = 30,
                prefetchDistance = 10,
                initialLoadSize = 30
            ),
            pagingSourceFactory = {
                ComicAuthorBestSellerPagingSource(
                    catalogService = catalogService,
                    period = period,
                )
            }
        ).flow
    }

}
