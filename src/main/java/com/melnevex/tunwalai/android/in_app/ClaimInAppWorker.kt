/*
 * Claims a completed in-app purchase in the background and reports the outcome to the rest of the
 * app. The caller enqueues the purchase as JSON through the companion. The worker rebuilds the
 * Purchase, asks TunwalaiBilling to claim it and then to consume its token. On success it logs
 * revenue to Facebook and AppsFlyer, looks up the coin amount in the local price list, posts a
 * notification and broadcasts the result. Listeners on ACTION_PURCHASE_STATUS first get Loading,
 * then either Failed with an error message or Success with the purchase JSON and coin amount.
 */
package com.melnevex.tunwalai.android.in_app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.common.Result as BillingResult
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController.ProductType
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.PendingIntentUtil

import java.math.BigDecimal
import java.util.Currency

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClaimInAppWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    private val tunwalaiBilling by inject<TunwalaiBilling>()
    private val inAppPriceListDatabase by inject<InAppPriceListDatabase>()

    /**
     * Reading the lazily injected database here resolves it while the worker is being constructed,
     * so Koin must already provide InAppPriceListDatabase at that point.
     */
    private val inappPriceListDao = inAppPriceListDatabase.inappPriceListDao()
    private val gson = Gson()

    companion object {
        private const val UNIQUE_WORKER_NAME = "ClaimInAppWorker"
        private const val PARAM_KEY_PURCHASE_JSON = "KEY_PURCHASE_JSON"

        const val ACTION_PURCHASE_STATUS = "ACTION_PURCHASE_STATUS"
        const val EXTRA_PURCHASE_STATUS = "EXTRA_PURCHASE_STATUS"
        const val EXTRA_PURCHASE_JSON = "EXTRA_PURCHASE_JSON"
        const val EXTRA_RECEIVED_COIN = "EXTRA_RECEIVED_COIN"
        const val EXTRA_PURCHASE_EXCEPTION = "EXTRA_PURCHASE_EXCEPTION"

        // Hands the purchase to WorkManager as input data, so processing can outlive the calling
        // screen.
        fun enqueuePurchase(context: Context, purchaseJson: String) {
            val workRequest = OneTimeWorkRequestBuilder<ClaimInAppWorker>()
                .setInputData(workDataOf(PARAM_KEY_PURCHASE_JSON to purchaseJson))
                .addTag(UNIQUE_WORKER_NAME)
                .build()

            // KEEP discards this request while work named UNIQUE_WORKER_NAME is still pending or
            // running, so a second purchase enqueued in that window is not processed by this call.
            WorkManager.getInstance(context)
                .beginUniqueWork(UNIQUE_WORKER_NAME, ExistingWorkPolicy.KEEP, workRequest)
                .enqueue()
        }
    }

    override suspend fun doWork(): Result {
        // Loading is broadcast before any parsing or network work, so listeners show progress even
        // when a later step fails.
        applicationContext.sendBroadcast(Intent(ACTION_PURCHASE_STATUS).apply { putExtra(EXTRA_PURCHASE_STATUS, InAppStatus.Loading) })

        val purchaseJson = inputData.getString(PARAM_KEY_PURCHASE_JSON)
        // Gson fills the Purchase fields by reflection from the JSON produced by the caller.
        val purchase = gson.fromJson(purchaseJson, Purchase::class.java)

        val claimResult = tunwalaiBilling.claimPurchased(purchase)
        // An Error result broadcasts Failed; any other non-Success result ends the work without a
        // status broadcast, so listeners are left at Loading.
        if (claimResult is BillingResult.Error) {
            sendPurchaseFailureStatus(claimResult.throwable)
            return Result.failure()
        } else if (claimResult !is BillingResult.Success<*>) {
            return Result.failure()
        }

        // Consumption happens only after a successful claim, so a purchase whose claim failed
        // keeps its token unconsumed.
        val consumeResult = tunwalaiBilling.consumePurchase(purchase.purchaseToken)
        if (consumeResult is BillingResult.Error) {
            sendPurchaseFailureStatus(consumeResult.throwable)
            return Result.failure()
        } else if (consumeResult !is BillingResult.Success<*>) {
            return Result.failure()
        }

        // A null SkuDetails skips all revenue tracking but not the coin lookup or the
        // notification.
        val skuDetails = tunwalaiBilling.getSkuDetails(purchase.skus)
        trackPurchaseSuccess(skuDetails)

        val sku = purchase.skus?.firstOrNull() ?: ""
        // Only the first SKU's price-list entry supplies the coins; coinAmount is null when no
        // entry matches.
        val coinAmount = inappPriceListDao.getInAppPriceModel(sku)?.coin

        // The notification is posted before the broadcast, so the user is informed even when no
        // receiver is registered.
        notifyPurchaseSuccessStatus(purchase, coinAmount)
        sendPurchaseSuccessStatus(purchase, coinAmount)

        return Result.success()
    }

    private fun trackPurchaseSuccess(skuDetails: SkuDetails?) {
        if (skuDetails == null) {
            return
        }

        val newLogger = AppEventsLogger.newLogger(applicationContext)
        // priceAmountMicros holds the price in millionths of the currency unit
        val purchaseAmount: BigDecimal = BigDecimal.valueOf(skuDetails.priceAmountMicros, 6)
        val currency: Currency = Currency.getInstance(skuDetails.priceCurrencyCode)
        newLogger.logPurchase(purchaseAmount, currency)

        val params = hashMapOf<String, Any>(
            AFInAppEventParameterName.REVENUE to skuDetails.priceAmountMicros / 1_000_000.0,
            AFInAppEventParameterName.CURRENCY to skuDetails.priceCurrencyCode,
            AFInAppEventParameterName.CONTENT_TYPE to ProductType.COIN.type
        )
        AppsflyerTrackingController.trackEvent(applicationContext, AFInAppEventType.PURCHASE, params)
    }

    private fun notifyPurchaseSuccessStatus(purchase: Purchase?, coinAmount: Double?) {
        val contentTitle: String
        val contentDescription: String

        val sku = purchase?.skus?.firstOrNull()
        // Any SKU containing "vip" gets the VIP text and ignores coinAmount. Other SKUs show the
        // formatted coin count when it is known and generic text otherwise.
        if (sku?.contains("vip") == true) {
            contentTitle = applicationContext.getString(R.string.text_inapp_purchase_vip_success_title)
            contentDescription = applicationContext.getString(R.string.text_inapp_purchase_vip_success_description)
        } else {
            contentTitle = applicationContext.getString(R.string.text_inapp_purchase_success_title)
            contentDescription = if (coinAmount != null) {
                applicationContext.getString(R.string.text_inapp_purchase_success_description_with_coins, NumberUtils.getNumberFormat(coinAmount))
            } else {
                applicationContext.getString(R.string.text_inapp_purchase_success_description)
            }
        }

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val channel = NotificationChannelCompat.Builder("IN APP STATUS", NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName("Tunwalai In-App Status")
            .build()

        // Creating a channel with an existing id does not create a duplicate, so this can run on
        // every purchase.
        notificationManager.createNotificationChannel(channel)

        val pi = PendingIntent.getActivity(
            applicationContext,
            0,
            Intent(),
            PendingIntentUtil.getFlag(PendingIntent.FLAG_NO_CREATE)
        )

        val notificationBuilder = NotificationCompat.Builder(applicationContext, channel.id)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(contentTitle)
            .setContentText(contentDescription)
            .setAutoCancel(true)
            .setSound(null)
            .setContentIntent(pi)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        // Hashing the orderId gives each order its own notification, and a repeated order replaces
        // the earlier one. A null orderId falls back to id 0.
        val notificationId = purchase?.orderId?.hashCode() ?: 0
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    private fun sendPurchaseSuccessStatus(purchase: Purchase?, coinAmount: Double?) {
        val purchaseJson = gson.toJson(purchase)
        // Nothing is broadcast for a null purchase, so listeners would get no Success in that
        // case.
        purchase?.let {
            applicationContext.sendBroadcast(Intent(ACTION_PURCHASE_STATUS).apply {
                putExtra(EXTRA_PURCHASE_STATUS, InAppStatus.Success)
                putExtra(EXTRA_PURCHASE_JSON, purchaseJson)
                putExtra(EXTRA_RECEIVED_COIN, coinAmount)
            })
        }
    }

    private fun sendPurchaseFailureStatus(throwable: Throwable) {
        // Only the derived message string is sent, not the throwable itself.
        val errorMessage = throwable.getHttpErrorMessage()

        applicationContext.sendBroadcast(Intent(ACTION_PURCHASE_STATUS).apply {
            putExtra(EXTRA_PURCHASE_STATUS, InAppStatus.Failed)
            putExtra(EXTRA_PURCHASE_EXCEPTION, errorMessage)
        })
    }
}
