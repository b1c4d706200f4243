/*
 * Acts as Google Play's billing service for Robolectric tests. install registers the Play billing
 * service component and its bind action with the shadow package manager, then routes bindService
 * for that exact intent to this binder. After that, onTransact decodes each call by transaction
 * code, reads the arguments in parcel order, and replies with either a bare int or a Bundle. The
 * test fills owned, and consuming moves a token from owned to consumed under a lock on owned. Each
 * buy-intent call appends its product id to buyRequests. install must run before the billing
 * client binds, and before any buy-intent call, which uses app.
 */
package com.melnevex.tunwalai.android.payment

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import com.android.billingclient.api.Purchase
import org.robolectric.Shadows.shadowOf

/**
 * The test's Google Play: the Billing library's own connection is bound (through Robolectric) to this
 * binder, which answers Play's billing service calls (IInAppBillingService transaction codes) from
 * what the test puts in it: the products on sale and the purchases Play holds unconsumed.
 */
class PlayStoreBilling(products: List<String>) : Binder() {
    /**
     * Keys each product JSON by the productId the regex pulls out of it, so a string holding
     * "productId":"vip_30d" is stored under vip_30d. A string with no productId throws on the !!.
     * When two strings share an id, associateBy keeps the later one.
     */
    private val skuDetails = products.associateBy { Regex("\"productId\":\"([^\"]+)\"").find(it)!!.groupValues[1] }
    /**
     * Read and changed under a lock on itself in getPurchases and consume.
     */
    val owned = mutableListOf<Purchase>()
    /**
     * Tokens removed by successful consumes, in call order.
     */
    val consumed = mutableListOf<String>()
    /**
     * Product ids from each buy-intent call, in order, so tests can compare the whole list.
     */
    val buyRequests = mutableListOf<String>()
    private lateinit var app: Application

    /**
     * Returns this through apply, so the call chains onto the constructor.
     */
    fun install(app: Application) = apply {
        this.app = app
        val component = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        // Without this filter the bind intent for ACTION would not resolve to the component.
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(ACTION))
        val intent = Intent(ACTION).setPackage(component.packageName).setComponent(component)
        // Only an intent with this action, package and component gets this binder back from
        // bindService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, this)
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Must be read first, so the reads in each branch start at the first argument. A different
        // token makes enforceInterface throw.
        data.enforceInterface("com.android.vending.billing.IInAppBillingService")
        // Defaults to RESPONSE_CODE 0. The list branches only add lists to it, while code 12
        // overwrites the code.
        val answer = Bundle().apply { putInt("RESPONSE_CODE", 0) }
        when (code) {
            1, 10 -> return replyInt(reply, 0) // isBillingSupported: every API level
            // Skips the API version and package name, then reads the purchase token and replies
            // with the bare result int.
            5 -> { data.readInt(); data.readString(); return replyInt(reply, consume(data.readString()!!)) }
            // Reads the same arguments as code 5, but the result goes inside the bundle as
            // RESPONSE_CODE.
            12 -> { data.readInt(); data.readString(); answer.putInt("RESPONSE_CODE", consume(data.readString()!!)) }
            4, 11 -> synchronized(owned) { // getPurchases
                // The three lists stay index-aligned, one entry per owned purchase. first() throws
                // if a purchase has no sku.
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned.map { it.skus.first() }))
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(owned.map { it.originalJson }))
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(owned.map { it.signature }))
            }
            2, 901 -> { // getSkuDetails
                // Skips the API version, package name and type string.
                data.readInt(); data.readString(); data.readString()
                // A nonzero flag means a Bundle follows. Ids with no matching product are dropped,
                // and a missing bundle gives an empty DETAILS_LIST.
                val ids = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data).getStringArrayList("ITEM_ID_LIST") else null
                answer.putStringArrayList("DETAILS_LIST", ArrayList(ids.orEmpty().mapNotNull { skuDetails[it] }))
            }
            3, 8 -> { // getBuyIntent: Play's purchase screen
                // Records the product id that follows the version and package.
                data.readInt(); data.readString(); buyRequests += data.readString()!!
                // Wraps an empty Intent, so launching it starts nothing the test depends on.
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        // The bundle reply is a no-exception header, then 1 as the non-null marker, then the
        // bundle.
        reply!!.writeNoException()
        reply.writeInt(1)
        answer.writeToParcel(reply, 0)
        return true
    }

    /** Consumes an owned purchase (0), else answers ITEM_NOT_OWNED (8). */
    private fun consume(token: String): Int = synchronized(owned) {
        // removeAll drops every purchase carrying the token. When none matched, 8 is returned and
        // consumed is left unchanged.
        if (!owned.removeAll { it.purchaseToken == token }) return 8
        consumed += token
        return 0
    }

    /**
     * The reply for calls answered with a bare int: a no-exception header followed by the value.
     */
    private fun replyInt(reply: Parcel?, value: Int): Boolean {
        reply!!.writeNoException()
        reply.writeInt(value)
        return true
    }

    companion object {
        /**
         * The action the registered filter matches and the bind intent carries.
         */
        private const val ACTION = "com.android.vending.billing.InAppBillingService.BIND"
    }
}
