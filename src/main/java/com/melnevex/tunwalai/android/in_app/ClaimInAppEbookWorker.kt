/*
 * Finishes an ebook in-app purchase as a background WorkManager job. It reads a serialized Play
 * Billing purchase from its input and looks up the ebook details saved in shared preferences under
 * the purchase's account id. It then asks the backend to claim the purchase and, only if that
 * succeeds, consumes it. Each stage is reported through package-scoped broadcasts whose
 * InAppStatus goes from Loading to either Success or Failed. On success it also logs a revenue
 * event and posts a notification that opens the ebook. Jobs must be started through
 * enqueuePurchase, which supplies the purchase JSON that doWork reads.
 */
package com.melnevex.tunwalai.android.in_app

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.android.billingclient.api.Purchase
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.google.gson.Gson
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookPurchasedInfo
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.koin.core.component.KoinComponent
import com.melnevex.tunwalai.android.common.Result as CommonResult

class ClaimInAppEbookWorker(
    val appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {
    /**
     * Built lazily, so the billing client is only created once doWork has found stored ebook data
     * and reaches the claim step.
     */
    val tunwalaiBilling by lazy { TunwalaiEbookBillingImpl(appContext) }
    val gson = Gson()

    companion object {
        // Unique work with KEEP means that a call made while an earlier claim is still queued or
        // running is ignored, and that call's purchase is not claimed by it.
        fun enqueuePurchase(
            context: Context,
            purchaseJson: String,
        ) {
            val request =
                OneTimeWorkRequest.Builder(ClaimInAppEbookWorker::class.java)
                    .setInputData(
                        workDataOf(
                            "KEY_PURCHASE_JSON" to
                                purchaseJson,
                        ),
                    ).addTag("ClaimInAppEbookWorker")
                    .build()
            WorkManager.getInstance(context)
                .beginUniqueWork("ClaimInAppEbookWorker", ExistingWorkPolicy.KEEP, request)
                .enqueue()
        }
    }

    override suspend fun doWork(): Result {
        // Loading is sent before any parsing, so a listener learns the job started even when it
        // fails at the next step.
        applicationContext.sendBroadcast(
            Intent("ACTION_PURCHASE_EBOOK_STATUS")
                .setPackage(applicationContext.packageName)
                .putExtra(
                    "EXTRA_PURCHASE_STATUS",
                    InAppStatus.Loading,
                ),
        )
        val purchaseJson = inputData.getString("KEY_PURCHASE_JSON")
        // Gson returns null for a null input string, so missing input data leaves purchase and
        // payload null, and the preference key below then ends in the text null.
        val purchase = gson.fromJson(purchaseJson, Purchase::class.java)
        val payload = purchase?.accountIdentifiers?.obfuscatedAccountId
        // The key must match the one the ebook info was saved under; for an account id abc the
        // lookup reads purchase_ebook_abc.
        val ebookPurchaseInfoJson = SharePrefUtil.getStringPreference(appContext, "purchase_ebook_$payload")
        // Without stored ebook data there is nothing to claim
        val ebookPurchaseInfo = gson.fromJson(ebookPurchaseInfoJson, EbookPurchasedInfo::class.java)
            ?: run {
                sendPurchaseFailureStatus(TunwalaiErrorException("No Ebook Data."))
                return Result.failure()
            }

        val claimResult =
            tunwalaiBilling.claimPurchaseEbook(
                ebookPurchaseInfo.melnevexId,
                ebookPurchaseInfo.ebookOrderId,
                ClaimPostDataModel(purchase.originalJson, purchase.signature),
            )
        // Any result other than Success fails the job, but only an Error carries a throwable, so
        // other results fail without broadcasting a Failed status.
        if (claimResult !is CommonResult.Success) {
            if (claimResult is CommonResult.Error) sendPurchaseFailureStatus(claimResult.throwable)
            return Result.failure()
        }

        // Consuming comes only after a successful claim, so a purchase the backend rejected is
        // left unconsumed in the billing library.
        val consumeResult = tunwalaiBilling.consumePurchase(purchase.purchaseToken)
        // On success the order is analytics event, then notification, then the Success broadcast,
        // and the job reports success only after all three.
        if (consumeResult is CommonResult.Success) {
            trackAppsflyerPurchase(ebookPurchaseInfo.ebookPriceInfo)
            notifyPurchaseSuccessStatus(purchase, ebookPurchaseInfo)
            sendPurchaseSuccessStatus(purchase, ebookPurchaseInfo.ebookTitle)
            return Result.success()
        }
        if (consumeResult is CommonResult.Error) {
            sendPurchaseFailureStatus(consumeResult.throwable)
            return Result.failure()
        }
        // Reached when consume returns neither Success nor Error; the job fails with no status
        // broadcast.
        return Result.failure()
    }

    /**
     * Revenue is the ebook's sale price, sent with a fixed currency code and the ebook content
     * type.
     */
    fun trackAppsflyerPurchase(ebookPriceInfo: EBookPriceInfo) {
        val eventValue = HashMap<String, Any?>()
        eventValue[AFInAppEventParameterName.REVENUE] =
            ebookPriceInfo.salePrice.price
        eventValue[AFInAppEventParameterName.CURRENCY] = "THB"
        eventValue[AFInAppEventParameterName.CONTENT_TYPE] = AppsflyerTrackingController.ProductType.EBOOK.type
        AppsflyerTrackingController.trackEvent(appContext, AFInAppEventType.PURCHASE, eventValue)
    }

    fun notifyPurchaseSuccessStatus(
        purchase: Purchase?,
        ebookPriceInfo: EbookPurchasedInfo?,
    ) {
        val title = applicationContext.getString(R.string.text_inapp_purchase_ebook_success_title)
        val description =
            applicationContext.getString(
                R.string.text_inapp_purchase_ebook_success_description_formatted,
                ebookPriceInfo?.ebookTitle ?: "",
            )
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // Android keeps one channel per id, so creating it on every success reuses the existing IN
        // APP STATUS channel rather than adding another.
        val channel =
            NotificationChannelCompat
                .Builder(
                    "IN APP STATUS",
                    NotificationManager.IMPORTANCE_HIGH,
                ).setName("Tunwalai In-App Status")
                .build()
        notificationManager.createNotificationChannel(channel)

        val openEbookDetailIntent =
            Intent(applicationContext, ConsiderActivity::class.java)
                .putExtra("ConsiderActivity.EXTRA_LINK", "tunwalai://ebook?id=${ebookPriceInfo?.ebookId ?: ""}")
        // The order id's hash serves as the request code, so each order gets its own one-shot
        // PendingIntent; a null order id hashes to 0, so such purchases share a slot.
        val pendingEbookDetailIntent =
            PendingIntent.getActivity(
                applicationContext,
                purchase?.orderId.hashCode(),
                openEbookDetailIntent,
                PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT),
            )

        val notification =
            NotificationCompat
                .Builder(applicationContext, "IN APP STATUS")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingEbookDetailIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build()
        // The same hash is the notification id, so a second notification for the same order
        // replaces the first instead of stacking.
        notificationManager.notify(purchase?.orderId.hashCode(), notification)
    }

    fun sendPurchaseSuccessStatus(
        purchase: Purchase?,
        ebookTitle: String?,
    ) {
        // The purchase is serialized back to JSON for the receiver, and nothing is broadcast when
        // purchase is null.
        val purchaseJson = gson.toJson(purchase)
        purchase?.let {
            applicationContext.sendBroadcast(
                Intent("ACTION_PURCHASE_EBOOK_STATUS")
                    .setPackage(applicationContext.packageName)
                    .putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Success)
                    .putExtra("EXTRA_PURCHASE_JSON", purchaseJson)
                    .putExtra("EXTRA_EBOOK_TITLE", ebookTitle),
            )
        }
    }

    fun sendPurchaseFailureStatus(e: Throwable?) {
        // The receiver gets whatever getHttpErrorMessage derives from the throwable, under
        // EXTRA_PURCHASE_EXCEPTION, rather than the throwable itself.
        val exception = e!!.getHttpErrorMessage()
        applicationContext.sendBroadcast(
            Intent("ACTION_PURCHASE_EBOOK_STATUS")
                .setPackage(applicationContext.packageName)
                .putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Failed)
                .putExtra("EXTRA_PURCHASE_EXCEPTION", exception),
        )
    }
}
