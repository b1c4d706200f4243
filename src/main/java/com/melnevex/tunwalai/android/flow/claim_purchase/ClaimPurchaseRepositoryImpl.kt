/*
 * Claims a purchase through the Play Store API service and turns any thrown exception into
 * Result.Error instead of letting it propagate.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.tunwalai.android.api.GooglePlayStoreAPI
import com.melnevex.tunwalai.android.api.apiretro.GooglePlayStoreApiService
import com.melnevex.tunwalai.android.common.Result

class ClaimPurchaseRepositoryImpl : ClaimPurchaseRepository {

    /**
     * Resolved on first access, so the shared service is not touched until a claim is made.
     */
    private val googlePlayApi: GooglePlayStoreApiService by lazy { GooglePlayStoreAPI.apiService }

    override suspend fun claimPurchase(
        melnevexId: String,
        claimPostDataModel: ClaimPostDataModel
    ): Result<ClaimPurchaseResponse> {
        return try {
            // Only the response's data field is wrapped; the outer response object is dropped.
            Result.Success(googlePlayApi.claimPurchase(melnevexId, claimPostDataModel).data)
        } catch (exception: Exception) {
            Result.Error(exception)
        }
    }
}
