/*
 * Loads a profile's paged tun list for the params string by waiting on the API call with
 * blockingGet, run on the IO dispatcher so the wait is off the caller's thread.
 */
package com.melnevex.tunwalai.android.flow.tunlist.profile

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTunlistProfileUseCase(private val service: CatalogV2ApiRetro) :
    FlowUseCase<String, PagedTunListModel<TunListResponseModel>>() {

    override suspend fun execute(params: String): PagedTunListModel<TunListResponseModel> {
        return withContext(Dispatchers.IO) {
            // Failures are not caught here and propagate out of execute.
            return@withContext service.getProfileTunlist(params).blockingGet().data
        }
    }

}
