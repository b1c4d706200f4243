/*
 * Holds price, purchase state and author details for an ebook shown with a story.
 */
package com.melnevex.shared.models.ebook

import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Unlike EbookCategoryInfo, fullPrice may be null here, and as a plain class its instances compare
 * by identity.
 */
class EbookInStoryInfo(
        val fullPrice: PriceTierInfo?,
        val flashSale: FlashSaleInfoResponse?,
        val reviewCount: Int,
        val rating: Float,
        val isPurchased: Boolean,
        val isCoinDiscount: Boolean,
        val isUnlockTunwalaiChapter: Boolean,
        val id: Int,
        val title: String,
        val coverImageUrl: String,
        val authorId: Int,
        val authorName: String,
        val authorImageUrl: String,
        val tag: String,
        val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
)
