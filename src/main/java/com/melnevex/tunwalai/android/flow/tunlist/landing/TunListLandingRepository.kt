/*
 * Declares how the tunlist landing screen fetches one page of filtered tunlists.
 * TunListFilterPagingSource requests the page by its 1-based number and page size, and the result
 * comes back wrapped in an ApiResult.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.data.TunListFilter

interface TunListLandingRepository {
    suspend fun getTunListFilter(
        filter: TunListFilter,
        page: Int,
        loadSize: Int
    ): ApiResult<PagedTunListModel<TunListResponseModel>>
}
