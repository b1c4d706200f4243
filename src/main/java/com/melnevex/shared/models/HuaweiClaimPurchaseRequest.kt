/*
 * Bundles purchase data, its signature and an app code for a claim.
 */
package com.melnevex.shared.models

data class HuaweiClaimPurchaseRequest(
    val inAppPurchaseData: String,
    val inAppPurchaseDataSignature: String,
    val appCode: String
)
