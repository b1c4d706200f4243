/*
 * Declares a suspending claim operation that takes a member id, item id and amount and returns a
 * wrapped claim response.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim

import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.tunwalai.android.common.Result

interface ClaimInventoryRepository {

    suspend fun claimItem(
        melnevexId: String,
        itemId: Int,
        amount: Int
    ): Result<ClaimedInventoryResponseModel>

}
