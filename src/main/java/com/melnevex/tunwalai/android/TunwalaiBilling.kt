/*
 * Declares the Google Play billing operations the app uses. They cover setup callbacks, launching
 * a purchase whose outcome goes to a registered callback, claiming, consuming and querying in-app
 * purchases, and loading the price list. onCleared is the hook for when the owner is done with the
 * object.
 */
package com.melnevex.tunwalai.android

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.common.Result

interface TunwalaiBilling {

    fun setOnSetupFinished(onSetupFinished: () -> Unit)

    fun setOnLaunchPurchaseFlowCallback(callback: ((Result<Unit>) -> Unit)?)

    /**
     * Gives its outcome only through the callback set by setOnLaunchPurchaseFlowCallback and
     * returns nothing itself.
     */
    suspend fun launchPurchaseFlow(activity: Activity, skuId: String?)

    suspend fun claimPurchased(purchase: Purchase): Result<ClaimPurchaseResponse>

    suspend fun getSkuDetails(skuId: List<String>): SkuDetails?

    suspend fun getPurchase(skuId: String): Purchase?

    suspend fun consumePurchase(skuId: String): Result<Unit>

    suspend fun getClaimPurchaseInfo(): List<ClaimPurchaseInfo>?

    suspend fun getPurchaseStatus(skuId: String): PurchaseStatus?

    suspend fun getInAppPriceList(): Result<Pair<List<GooglePriceModel>, Map<String, SkuDetails>?>>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onCleared()
}
