/*
 * Fulfils the landing repository by passing the filter, page and size straight to the catalog API.
 * The !! turns a null reply into a NullPointerException, which TunListFilterPagingSource catches
 * and reports as a load error.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.data.TunListFilter

class TunListLandingRepositoryImpl(private val catalogApi: CatalogV2ApiRetro) : TunListLandingRepository {
    override suspend fun getTunListFilter(
        filter: TunListFilter,
        page: Int,
        loadSize: Int
    ): ApiResult<PagedTunListModel<TunListResponseModel>> = catalogApi.getTunListAllFilter(filter, page, loadSize)!!
}
