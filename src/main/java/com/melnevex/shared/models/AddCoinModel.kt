/*
 * Describes one purchasable coin option; sku may be null, and isLifeTimeVip marks a lifetime VIP
 * offer.
 */
package com.melnevex.shared.models

import com.android.billingclient.api.SkuDetails

class AddCoinModel(
    val price: String,
    val coin: String,
    val description: String,
    val vipDescription: String,
    val imageUrl: String,
    val sku: SkuDetails?,
    val isLifeTimeVip : Boolean
)
