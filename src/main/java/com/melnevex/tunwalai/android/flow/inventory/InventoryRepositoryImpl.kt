/*
 * Fetches a user's inventory item count and deletes item amounts through the member API services,
 * turning any thrown exception into Result.Error. The count call suspends and returns a single
 * Result. The delete call returns a cold Flow that emits Loading first and then exactly one
 * outcome.
 */
package com.melnevex.tunwalai.android.flow.inventory

import com.melnevex.shared.models.v2.inventory.InventoryDeleteItemModel
import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class InventoryRepositoryImpl(private val memberApi: MemberApiService) : InventoryRepository {

    override suspend fun getItemCount(melnevexId: String): Result<InventoryItemCountModel> {
        // The request runs on the IO dispatcher, and only the response's data field reaches the
        // caller.
        return withContext(Dispatchers.IO) {
            try {
                val inventoryItemCountModel = memberApi.getInventoryItemCount(melnevexId)
                Result.Success(inventoryItemCountModel.data)

            } catch (_e: Exception) {
                Result.Error(_e)
            }
        }
    }

    /**
     * Nothing is sent until the flow is collected, and each new collection sends the delete
     * request again.
     */
    override suspend fun deleteItem(melnevexId: String, itemId: String, amount: Int): Flow<Result<Boolean>> = flow {
        emit(Result.Loading)

        try {
            val deleteItem = InventoryDeleteItemModel(amount)
            val response = MemberAPI.apiService.deleteInventoryItem(melnevexId, itemId, deleteItem)
            // A response with an error status becomes Success(false) rather than Error, because
            // only thrown exceptions reach the catch block.
            emit(Result.Success(response.isSuccessful))

        } catch (_e: Exception) {
            emit(Result.Error(_e))
        }

    }
}
