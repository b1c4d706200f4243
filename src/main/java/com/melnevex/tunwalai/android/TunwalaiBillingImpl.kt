/*
 * Works through the Google Play Billing library, reaching the client through a
 * BillingClientManager injected by Koin. Setup waiters are queued in onSetupFinishedCallbacks
 * until the connection reports OK. Purchase launches report Loading and then Success or Error to a
 * single replaceable callback. Product and purchase queries are suspend calls on the library's
 * coroutine extensions, and the price list joins the server catalog with store details by product
 * id. Claiming sends the raw purchase JSON and its signature to ClaimPurchaseRepository for the
 * stored user.
 */
package com.melnevex.tunwalai.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.gson.Gson
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepository
import com.melnevex.tunwalai.android.in_app.BillingClientManager
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.rx2.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Coin and VIP purchases through Google Play, on the billing client BillingClientManager holds
 * (purchase updates reach that manager). The connection starts when this object is built.
 */
internal class TunwalaiBillingImpl(
    val context: Context,
    private val catalogApi: CatalogV2ApiRetro,
    private val claimPurchaseRepository: ClaimPurchaseRepository
) : TunwalaiBilling, KoinComponent {

    /**
     * Koin's inject() resolves this lazily on first use. The first billingClient read in init
     * triggers it, so the manager must be registered before this class is built.
     */
    private val billingClientManager: BillingClientManager by inject()
    /**
     * This is a getter, not a stored value, so each call uses whatever client the manager holds at
     * that moment.
     */
    private val billingClient: BillingClient
        get() = billingClientManager.billingClient

    private var isSetupFinished = false
    /**
     * Holds setup waiters. It is emptied after a successful setup or by onCleared.
     */
    private val onSetupFinishedCallbacks = mutableListOf<() -> Unit>()
    private var onLaunchPurchaseFlowCallback: ((Result<Unit>) -> Unit)? = null

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Callers wait only for a working store; any other answer leaves them waiting.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isSetupFinished = true
                    // Iterates a copy, so the list can change while callbacks run without breaking
                    // the loop.
                    onSetupFinishedCallbacks.toList().forEach { it() }
                    onSetupFinishedCallbacks.clear()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Runs the callback at once when billing is already set up, else once setup succeeds.
     */
    override fun setOnSetupFinished(callback: () -> Unit) {
        if (isSetupFinished) callback() else onSetupFinishedCallbacks.add(callback)
    }

    override fun setOnLaunchPurchaseFlowCallback(callback: ((Result<Unit>) -> Unit)?) {
        onLaunchPurchaseFlowCallback = callback
    }

    override suspend fun launchPurchaseFlow(activity: Activity, skuId: String?) {
        // Loading goes out before the store query, so a set callback sees Loading followed by
        // exactly one Success or Error.
        onLaunchPurchaseFlowCallback?.invoke(Result.Loading)
        // A null skuId and a product the store doesn't return both end here with "Product not
        // found."
        val skuDetails = skuId?.let { getSkuDetails(listOf(it)) } ?: run {
            onLaunchPurchaseFlowCallback?.invoke(Result.Error(TunwalaiErrorException("Product not found.")))
            return
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // OK means the Play purchase screen opened. The purchase itself is not known at this
        // point.
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        onLaunchPurchaseFlowCallback?.invoke(
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) Result.Success(Unit)
            else Result.Error(TunwalaiErrorException(billingResult.debugMessage))
        )
    }

    override suspend fun claimPurchased(purchase: Purchase): Result<ClaimPurchaseResponse> {
        // With no stored user id, the claim is sent with an empty user string.
        return claimPurchaseRepository.claimPurchase(
            UserStorage.getMelnevexIdOrNull().orEmpty(),
            ClaimPostDataModel(purchase.originalJson, purchase.signature)
        )
    }

    /**
     * Gives only the first details the store lists, so a caller passing several ids gets one of
     * them back. Any non-OK response gives null.
     */
    override suspend fun getSkuDetails(skuId: List<String>): SkuDetails? {
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(skuId)
            .build()
        val skuDetailsResult = billingClient.querySkuDetails(params)
        if (skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            return skuDetailsResult.skuDetailsList?.firstOrNull()
        return null
    }

    override suspend fun getPurchase(skuId: String): Purchase? {
        val purchaseResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        // Gives the first owned in-app purchase whose product list contains skuId, or null when
        // none does.
        return purchaseResult.purchasesList.firstOrNull { it.skus.contains(skuId) }
    }

    /**
     * Takes the purchase token, as its callers pass it.
     */
    override suspend fun consumePurchase(skuId: String): Result<Unit> {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(skuId)
            .build()
        val consumeResult = billingClient.consumePurchase(consumeParams)
        // OK means Google Play consumed the purchase, so the same product can be bought again.
        return if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Result.Success(Unit)
        } else {
            Result.Error(TunwalaiErrorException(consumeResult.billingResult.debugMessage))
        }
    }

    /**
     * The purchases Google Play still holds unconsumed, or null when it can't be asked. E-book
     * products (their ids hold "digitalbooks") get the type "ebook", all others "coin".
     */
    override suspend fun getClaimPurchaseInfo(): List<ClaimPurchaseInfo>? {
        val purchaseResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        if (purchaseResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return null
        return purchaseResult.purchasesList.map { purchase ->
            val sku = purchase.skus.firstOrNull().orEmpty()
            ClaimPurchaseInfo(
                user = UserStorage.getMelnevexIdOrNull().orEmpty(),
                price = getSkuDetails(listOf(sku))?.price.orEmpty(),
                orderId = purchase.orderId.orEmpty(),
                purchaseData = purchase.originalJson,
                signature = purchase.signature,
                purchaseToken = purchase.purchaseToken,
                type = if (sku.contains("digitalbooks")) "ebook" else "coin",
                sku = sku,
                purchaseStatus = if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
                    PurchaseStatus.Purchased(purchase) else PurchaseStatus.Pending(purchase)
            )
        }
    }

    override suspend fun getPurchaseStatus(skuId: String): PurchaseStatus? {
        // With no matching purchase the result is UnspecifiedState, so despite its nullable type
        // this never returns null.
        return getPurchase(skuId)?.let {
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED)
                PurchaseStatus.Purchased(it)
            else
                PurchaseStatus.Pending(it)
        } ?: PurchaseStatus.UnspecifiedState
    }

    /**
     * The coin prices of the Google Play channel, with the store's details of each product keyed
     * by product id (null when Google Play gives none).
     */
    override suspend fun getInAppPriceList(): Result<Pair<List<GooglePriceModel>, Map<String, SkuDetails>?>> {
        return try {
            val gson = Gson()
            // Asks the catalog for the "inapp" list of the Play Store top-up channel and awaits
            // the Rx source. Missing data or items gives an empty list.
            val priceList = catalogApi.getPaymentPriceListV2("inapp", TopupType.PLAYSTORE.type).await()
                .data?.items.orEmpty().map { price ->
                    // purchaseCode is the product id on Google Play, and every listed price is on
                    // sale.
                    val json = gson.toJsonTree(price).asJsonObject.apply {
                        addProperty("productName", price.purchaseCode)
                        addProperty("isEnable", true)
                    }
                    gson.fromJson(json, GooglePriceModel::class.java)
                }
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(priceList.mapNotNull { it.productName })
                .build()
            val skuDetailsResult = billingClient.querySkuDetails(params)
            // The map is keyed by product id, matching productName. A null details list from the
            // store gives a null map while priceList is still returned.
            Result.Success(Pair(priceList, skuDetailsResult.skuDetailsList?.associateBy { it.sku }))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * The Billing library returns its results through its listeners, never through an activity
     * result, so none is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    override fun onCleared() {
        // Drops the callbacks still waiting for setup; isSetupFinished keeps its value.
        onSetupFinishedCallbacks.clear()
        onLaunchPurchaseFlowCallback = null
    }
}
