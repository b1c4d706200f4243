/*
 * Holds one ebook entry of a storefront listing as read by Gson, with each SerializedName key
 * matching its property name. The counters, sale and price details, exclusivity and rating are all
 * nullable, so callers must handle their absence.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Only itemId and categoryId are non-nullable; as a data class, its equality, hashing and copy
 * cover all nineteen properties, including the nested flash-sale and price-tier objects.
 */
data class StoreFrontEbookItem(
    @SerializedName("itemId") val itemId: Int,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("linkUrl") val linkUrl: String?,
    @SerializedName("categoryId") val categoryId: Int,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("viewCount") val viewCount: Int?,
    @SerializedName("likeCount") val likeCount: Int?,
    @SerializedName("chapterCount") val chapterCount: Int?,
    @SerializedName("commentCount") val commentCount: Int?,
    @SerializedName("reviewCount") val reviewCount: Int?,
    @SerializedName("isEnd") val isEnd: Boolean?,
    @SerializedName("downloadCount") val downloadCount: Int?,
    @SerializedName("flashSale") val flashSale: FlashSaleInfoResponse?,
    @SerializedName("fullPrice") val fullPrice: PriceTierInfo?,
    @SerializedName("exclusiveType") val exclusiveType: ExclusiveType?,
    @SerializedName("coinCount") val coinCount: Int?,
    @SerializedName("starCount") val starCount: Int?,
    @SerializedName("rating") val rating: Float?,
)
