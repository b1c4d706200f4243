/*
 * Holds a flash sale's start text, length in days and price tier id.
 */
package com.melnevex.shared.models.ebook

class FlashSaleInfo(
    val startDateTime: String,
    val durationDay: Int,
    val promotionPriceTierId: Long
)
