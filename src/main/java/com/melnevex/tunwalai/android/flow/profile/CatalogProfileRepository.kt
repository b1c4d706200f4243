/*
 * Declares a suspending lookup that returns a catalog profile response model for an id.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.profile.CatalogProfileResponseModel

interface CatalogProfileRepository {
    suspend fun getCatalogProfile(id: String): CatalogProfileResponseModel
}
