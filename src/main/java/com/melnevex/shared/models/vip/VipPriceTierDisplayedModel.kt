/*
 * Pairs a VIP price tier's fields with its Play Billing SkuDetails, which may be null.
 */
package com.melnevex.shared.models.vip

import com.android.billingclient.api.SkuDetails

data class VipPriceTierDisplayedModel(
    val id: Int,
    val productCode: String,
    val bundledProduct: String,
    val baht: Int,
    val title: String,
    val imageUrl: String,
    val skuDetails: SkuDetails?,
)
