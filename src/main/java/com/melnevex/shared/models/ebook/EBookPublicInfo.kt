/*
 * Serializable summary of an e-book's sample count, unlock and coin-discount flags, full tier id
 * and optional flash sale.
 */
package com.melnevex.shared.models.ebook

import java.io.Serializable

data class EBookPublicInfo(
    val sampleChapterCount: Int,
    val isUnlockTunwalaiChapter: Boolean,
    val isCoinDiscount: Boolean,
    val fullPriceTierId: Long,
    val flashSale: FlashSaleInfo?
) :
    Serializable
