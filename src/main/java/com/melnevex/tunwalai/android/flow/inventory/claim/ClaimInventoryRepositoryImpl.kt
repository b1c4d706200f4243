/*
 * Implements the claim repository over the member API service. It sends the claim and returns only
 * the response's data as a success. Any exception thrown along the way becomes an error result, so
 * callers never see a throw.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim

import com.melnevex.shared.models.inventory.ClaimedInventoryRequestModel
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class ClaimInventoryRepositoryImpl(
    private val memberApi: MemberApiService
) : ClaimInventoryRepository {

    override suspend fun claimItem(melnevexId: String, itemId: Int, amount: Int): Result<ClaimedInventoryResponseModel> {
        return try {
            // Only amount goes in the request body; melnevexId and itemId are passed as separate
            // call arguments.
            val data = ClaimedInventoryRequestModel(amount)
            val response = memberApi.claimInventoryItem(melnevexId, itemId, data)
            // Callers receive response.data rather than the whole response object.
            Result.Success(response.data)
        } catch (exception: Exception) {
            Result.Error(exception)
        }
    }

}
