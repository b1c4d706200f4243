/*
 * Holds one ebook entry of a home-page section as parsed from JSON with Gson, where each property
 * binds to the JSON key named in its @SerializedName annotation. Pricing arrives as a
 * PriceTierInfo full price plus a FlashSaleInfoResponse flash sale, with exclusivity given by the
 * ExclusiveType enum.
 */
package com.melnevex.shared.models.home.section

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Because this is a data class, equality, hashCode and copy cover all twenty-one properties, and
 * flashSale is the only one whose declared type allows null.
 */
data class SectionEbookItemModel(
    @SerializedName("authorId") val authorId: Int,
    @SerializedName("authorImageUrl") val authorImageUrl: String,
    @SerializedName("authorName") val authorName: String,
    @SerializedName("chapterCount") val chapterCount: Int,
    @SerializedName("coverImageUrl") val coverImageUrl: String,
    @SerializedName("description") val description: String,
    @SerializedName("downloadCount") val downloadCount: Int,
    @SerializedName("exclusiveType") val exclusiveType: ExclusiveType,
    @SerializedName("flashSale") val flashSale: FlashSaleInfoResponse?,
    @SerializedName("fullPrice") val fullPrice: PriceTierInfo,
    @SerializedName("groupId") val groupId: Int,
    @SerializedName("groupSubject") val groupSubject: String,
    @SerializedName("id") val id: Int,
    @SerializedName("isAuthorDeleted") val isAuthorDeleted: Boolean,
    @SerializedName("isCoinDiscount") val isCoinDiscount: Boolean,
    @SerializedName("isPurchased") val isPurchased: Boolean,
    @SerializedName("isUnlockTunwalaiChapter") val isUnlockTunwalaiChapter: Boolean,
    @SerializedName("rating") val rating: Double,
    @SerializedName("reviewCount") val reviewCount: Int,
    @SerializedName("tag") val tag: String,
    @SerializedName("title") val title: String,
)
