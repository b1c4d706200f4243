/*
 * Immutable record of one ebook as shown in a flash-sale promotion: listing details, author,
 * purchase flag, review statistics and pricing, with the full price always present and the
 * flash-sale entry nullable.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.ExclusiveType

data class EBookFlashSalePromotionInfo(
    val id: Int,
    val title: String,
    val description: String,
    val coverImageUrl: String,
    val profileId: String,
    val authorId: Int,
    val authorName: String,
    val authorImageUrl: String,
    val isPurchased: Boolean,
    val tag: String,
    val fullPrice: PriceTierInfo,
    val flashSale: FlashSaleInfoResponse?,
    val chapterCount: Int,
    val size: Int,
    val downloadCount: Int,
    val reviewCount: Int,
    val rating: Double,
    val groupId: Int,
    val sampleChapterCount: Int,
    val exclusiveType: ExclusiveType
)
