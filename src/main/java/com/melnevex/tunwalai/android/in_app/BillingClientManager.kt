/*
 * Receives Play Billing purchase updates and routes each purchase by its state and product.
 * Completed purchases are turned into JSON and queued on a worker that claims them. Pending
 * purchases are announced by broadcast. A purchase whose first SKU contains "digitalbooks" goes to
 * the ebook worker or ebook broadcast action, and any other purchase goes to the general ones. The
 * instance registers itself as the client's listener, so updates reach it only through this
 * billingClient.
 */
package com.melnevex.tunwalai.android.in_app

import android.content.Context
import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.gson.Gson
import com.melnevex.shared.models.exception.TunwalaiErrorException

class BillingClientManager(val context: Context) : PurchasesUpdatedListener {

    val gson = Gson()
    /**
     * Built at construction with pending purchases enabled. The setter is private, so other code
     * cannot replace the client and detach this listener.
     */
    var billingClient: BillingClient =
        BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
        private set

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {

        // Purchases are processed only when the result is OK and the list is non-null; purchases
        // in any other state are skipped.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            list.forEach {
                // Only the first SKU is checked. A purchase with no SKUs gives null, which `?:
                // false` sends to the non-ebook path.
                val productId = it.skus.firstOrNull()
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // For example, a SKU "pack.digitalbooks.12" goes to the ebook worker, while
                    // "coins_100" goes to doClaimPurchased.
                    if (productId?.contains("digitalbooks") ?: false) doClaimPurchasedEbook(it)
                    else doClaimPurchased(it)
                } else if (it.purchaseState == Purchase.PurchaseState.PENDING) {
                    if (productId?.contains("digitalbooks") ?: false) {
                        // Receivers get the pending status and the full purchase JSON. Nothing is
                        // queued for claiming until a later update reports PURCHASED.
                        context.sendBroadcast(
                            Intent("ACTION_PURCHASE_EBOOK_STATUS")
                                .putExtra(
                                    "EXTRA_PURCHASE_STATUS",
                                    InAppStatus.Pending
                                )
                                .putExtra(
                                    "EXTRA_PURCHASE_JSON",
                                    gson.toJson(it)
                                )
                        )
                    } else {
                        context.sendBroadcast(
                            Intent("ACTION_PURCHASE_STATUS")
                                .putExtra(
                                    "EXTRA_PURCHASE_STATUS",
                                    InAppStatus.Pending
                                )
                                .putExtra(
                                    "EXTRA_PURCHASE_JSON",
                                    gson.toJson(it)
                                )
                        )
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            TunwalaiErrorException("User Canceled.")
        } else {
            TunwalaiErrorException(billingResult.debugMessage)
        }
    }

    fun doClaimPurchased(it: Purchase) {
        // Gson serializes the whole Purchase object, and the worker does the claim outside this
        // callback.
        val json = gson.toJson(it)
        ClaimInAppWorker.enqueuePurchase(context, json)
    }

    fun doClaimPurchasedEbook(it: Purchase) {
        val json = gson.toJson(it)
        // Same as doClaimPurchased, but the JSON goes to the ebook claim worker.
        ClaimInAppEbookWorker.enqueuePurchase(context, json)
    }
}
