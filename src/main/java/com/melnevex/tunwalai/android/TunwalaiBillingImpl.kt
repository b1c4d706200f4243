package com.melnevex.tunwalai.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepository
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every member returns a fixed value, so callers always get errors, nulls, an empty list or an
 * unspecified status.
 */
internal class TunwalaiBillingImpl(
    val context: Context,
    private val catalogApi: CatalogV2ApiRetro,
    private val claimPurchaseRepository: ClaimPurchaseRepository
) : TunwalaiBilling {
    /**
     * The callback is neither stored nor invoked.
     */
    override fun setOnSetupFinished(callback: () -> Unit) {

    }

    /**
     * Nothing is kept here either, so no Result is ever delivered.
     */
    override fun setOnLaunchPurchaseFlowCallback(callback: ((Result<Unit>) -> Unit)?) {

    }

    override suspend fun launchPurchaseFlow(activity: Activity, skuId: String?) {

    }

    override suspend fun claimPurchased(purchase: Purchase): Result<ClaimPurchaseResponse> {
        // Always an error carrying NoContentException.
        return Result.Error(NoContentException())
    }

    override suspend fun getSkuDetails(skuId: List<String>): SkuDetails? {
        // Null for any id list.
        return null
    }

    override suspend fun getPurchase(skuId: String): Purchase? {
        return null
    }

    override suspend fun consumePurchase(skuId: String): Result<Unit> {
        return Result.Error(NoContentException())
    }

    override suspend fun getClaimPurchaseInfo(): List<ClaimPurchaseInfo>? {
        // An empty list, never null.
        return listOf()
    }

    override suspend fun getPurchaseStatus(skuId: String): PurchaseStatus? {
        return PurchaseStatus.UnspecifiedState
    }

    // Suspends until cancelled; the continuation is never resumed.
    override suspend fun getInAppPriceList(): Result<Pair<List<GooglePriceModel>, Map<String, SkuDetails>?>> =
        suspendCancellableCoroutine { }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Reports every activity result as not handled.
        return false
    }

    override fun onCleared() {

    }
}
