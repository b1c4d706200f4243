/*
 * Closed set of purchase states: unspecified, pending or purchased, the latter two carrying the
 * billing Purchase.
 */
package com.melnevex.shared.models.inapp

import com.android.billingclient.api.Purchase

sealed class PurchaseStatus {
    object UnspecifiedState : PurchaseStatus()

    data class Pending(val purchase: Purchase) : PurchaseStatus()

    data class Purchased(val purchase: Purchase) : PurchaseStatus()
}
