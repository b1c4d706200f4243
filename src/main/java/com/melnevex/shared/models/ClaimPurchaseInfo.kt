/*
 * Mutable holder for one purchase's user, price, order, signed data, signature, type, sku and
 * status; only the purchase token is nullable, defaulting to null.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.inapp.PurchaseStatus

data class ClaimPurchaseInfo (
    var user: String,
    var price: String,
    var orderId: String,
    var purchaseData: String,
    var signature: String,
    var purchaseToken: String? = null,
    var type: String,
    var sku: String,
    var purchaseStatus: PurchaseStatus
)
