/*
 * Holds one price option's coin totals, bonus, VIP flags and display text; every field is a
 * read-only nullable that defaults to null.
 */
package com.melnevex.shared.models

import java.io.Serializable

class PaymentPriceModel : Serializable {
    val bonus: Int? = null
    val isLifeTimeVip: Boolean? = null
    val price: Long? = null
    val description: String? = null
    val imageUrl: String? = null
    val purchaseCode: String? = null
    val shortCode: String? = null
    val specialAdditional: Long? = null
    val totalCoin: Long? = null
    val vipDescription: String? = null
}
