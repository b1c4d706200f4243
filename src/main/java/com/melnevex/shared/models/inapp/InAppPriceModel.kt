/*
 * Pairs a product id with a price and a coin amount, both Double.
 */
package com.melnevex.shared.models.inapp

data class InAppPriceModel(
    val productId: String,
    val price: Double,
    val coin: Double,
)
