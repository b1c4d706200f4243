package com.melnevex.tunwalai.android.flow.inventory

import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

/**
 * getItemCount reports failures as Result.Error; deleteItem returns a cold flow that emits Loading
 * before its outcome.
 */
interface InventoryRepository {
    /**
     * Get item amount from a user
     */
    suspend fun getItemCount(melnevexId: String): Result<InventoryItemCountModel>

    /**
     * Delete item amount from a user
     */
    suspend fun deleteItem(melnevexId: String, itemId: String, amount: Int): Flow<Result<Boolean>>
}
