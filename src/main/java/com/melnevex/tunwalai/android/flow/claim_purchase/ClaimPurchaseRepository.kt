/*
 * Defines a suspending operation that claims a purchase for an id and payload, with the outcome
 * wrapped in Result.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.tunwalai.android.common.Result

/**
 * ClaimPurchaseRepositoryImpl implements it; failures come back as Result.Error.
 */
interface ClaimPurchaseRepository {

    /**
     * Suspends, so callers must invoke it from a coroutine.
     */
    suspend fun claimPurchase(
        melnevexId: String,
        claimPostDataModel: ClaimPostDataModel
    ): Result<ClaimPurchaseResponse>
}
