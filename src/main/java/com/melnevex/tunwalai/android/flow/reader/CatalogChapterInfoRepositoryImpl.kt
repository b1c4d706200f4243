/*
 * Fetches chapter info through CatalogV2ApiRetro and turns any failure into null.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.CatalogChapterInfo
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class CatalogChapterInfoRepositoryImpl(
    private val service: CatalogV2ApiRetro
) : CatalogChapterInfoRepository {

    override suspend fun execute(id: String): CatalogChapterInfo? {
        return try {
            // A null response throws at the !! and the catch maps it to null, like any other
            // Exception.
            service.getChapterInfo(id)!!.data
        } catch (exc: Exception) {
            null
        }
    }

}
