/*
 * Wraps the Play Billing client held by BillingClientManager for ebook in-app purchases. Before
 * the billing flow starts, it stores a JSON record of the order in shared preferences, keyed by
 * order id. It also queries owned purchases and product details, consumes purchases by token, and
 * posts a claim for an order to the ebook API. Billing and API results come back as Result,
 * PurchaseStatus or nullable values instead of thrown errors.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.gson.Gson
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.in_app.BillingClientManager
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TunwalaiEbookBillingImpl(val context: Context) : KoinComponent {

    private val billingClientManager: BillingClientManager by inject()

    /**
     * The client is read from the injected manager once, when this object is built, so a later
     * replacement in the manager is not seen here.
     */
    private var billingClient: BillingClient = billingClientManager.billingClient

    fun launchPurchaseFlow(
        activity: Activity,
        skuDetails: SkuDetails,
        ebookOrderId: String,
        ebookId: String,
        ebookTitle: String,
        ebookPriceInfo: EBookPriceInfo,
    ) {
        // A missing user id is stored as an empty string rather than failing the purchase.
        val ebookPurchasedInfo = EbookPurchasedInfo(
            UserStorage.getMelnevexIdOrNull() ?: "",
            ebookOrderId,
            ebookId,
            ebookTitle,
            ebookPriceInfo,
        )
        val jsonEbookPurchasedInfo = Gson().toJson(ebookPurchasedInfo)
        // The record is saved before the flow launches, so it exists even if the purchase is
        // cancelled or never completes.
        SharePrefUtil.saveStringPreference(
            context,
            "purchase_ebook_${ebookOrderId}",
            jsonEbookPurchasedInfo
        )
        // The ebook order id goes in as the account id, which ties the Play purchase to this
        // order.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(ebookOrderId)
            .setSkuDetails(skuDetails)
            .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    suspend fun claimPurchaseEbook(
        orderId: String,
        ebookId: String,
        claimPostDataModel: ClaimPostDataModel
    ): Result<DefaultTransactionModel> {
        return try {
            // Any exception, network errors included, is turned into Result.Error, and the
            // response's data is wrapped without a null check.
            EbookWriterAPI.getInstance().service.claimOrderEbookAsync(
                "TUNWALAI_222",
                orderId,
                ebookId,
                claimPostDataModel
            ).data.let {
                Result.Success(it)
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun consumePurchase(purchaseToken: String): Result<Unit> {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

        // The inner return exits the function directly. Only response code OK counts as success,
        // and any other code carries the billing debug message in the error.
        return billingClient.consumePurchase(consumeParams)
            .let { consumeResult ->
                return if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Result.Success(Unit)
                } else {
                    Result.Error(
                        TunwalaiErrorException(consumeResult.billingResult.debugMessage)
                    )
                }
            }
    }

    suspend fun getPurchase(sku: String): Purchase? {
        // The response code is not checked, so a failed query with no purchases gives null, the
        // same as not owned.
        val purchaseResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        purchaseResult.purchasesList.forEach {
            if (it.skus.contains(sku))
                // This returns the first owned purchase whose sku list contains the given sku.
                return it
        }
        return null
    }

    suspend fun getPurchaseStatus(sku: String): PurchaseStatus {
        return getPurchase(sku)?.let {
            // Any state other than PURCHASED, such as PENDING, is reported as Pending.
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED)
                PurchaseStatus.Purchased(it)
            else
                PurchaseStatus.Pending(it)
        } ?: run {
            // No matching purchase maps to UnspecifiedState.
            PurchaseStatus.UnspecifiedState
        }
    }

    suspend fun getSkuDetails(skuList: List<String>): SkuDetails? {
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(skuList)
            .build()
        val skuDetailsResult = billingClient.querySkuDetails(params)
        if (skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            // Only the first entry is returned even when several skus are asked for. A non-OK code
            // or an empty list gives null.
            return skuDetailsResult.skuDetailsList?.firstOrNull()
        return null
    }

    companion object {}
}
