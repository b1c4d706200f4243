/*
 * Fetches a catalog profile from the catalog service and hands back only its data payload.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.profile.CatalogProfileResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class CatalogProfileRepositoryImpl(private val catalogService: CatalogV2ApiRetro) :
    CatalogProfileRepository {
    override suspend fun getCatalogProfile(id: String): CatalogProfileResponseModel {
        // A null service response makes the !! throw NullPointerException, which reaches the
        // suspending caller.
        return catalogService.getCatalogProfile(id)!!.data
    }
}
