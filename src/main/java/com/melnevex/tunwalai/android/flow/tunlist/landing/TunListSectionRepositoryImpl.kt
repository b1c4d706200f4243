/*
 * Fetches a catalog section's title and one page of its tun list through CatalogV2ApiRetro,
 * wrapping each payload in Result.Success and any thrown Exception in Result.Error for the caller.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.Result

class TunListSectionRepositoryImpl(private val catalogApi: CatalogV2ApiRetro) :
    TunListSectionRepository {

    override suspend fun getSectionTitle(sectionName: String): Result<String> {
        return try {
            val result = catalogApi.getTunListSectionName(sectionId = sectionName)
            // A null response makes the !! throw, which the catch turns into Result.Error just
            // like a network failure.
            Result.Success(result!!.data.title)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getSectionTunList(
        sectionName: String,
        page: Int,
        limit: Int
    ): Result<PagedTunListModel<TunListResponseModel>> {
        return try {
            // The limit argument is sent to the API as take.
            val result = catalogApi.getTunListSectionList(
                sectionId = sectionName,
                page = page,
                take = limit
            )
            Result.Success(result!!.data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

}
