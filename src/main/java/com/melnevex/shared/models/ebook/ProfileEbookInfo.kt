/*
 * Holds one ebook's profile data as read from JSON through Gson. Each property is bound to the key
 * named in its @SerializedName, so a property can be renamed in Kotlin without changing the wire
 * format. Price comes as a full-price tier plus a flash sale. The flash sale is the only property
 * typed as nullable.
 */
package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * As a data class, equality, hashCode and copy cover all 21 constructor properties, so two
 * instances differing only in rating or downloadCount are not equal.
 */
data class ProfileEbookInfo(
    @SerializedName("fullPrice")
    val fullPrice: PriceTierInfo,
    @SerializedName("flashSale")
    val flashSale: FlashSaleInfoResponse?,
    @SerializedName("reviewCount")
    val reviewCount: Int,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("isPurchased")
    val isPurchased: Boolean,
    @SerializedName("isCoinDiscount")
    val isCoinDiscount: Boolean,
    @SerializedName("isUnlockTunwalaiChapter")
    val isUnlockTunwalaiChapter: Boolean,


    @SerializedName("chapterCount")
    val chapterCount: Int,
    @SerializedName("downloadCount")
    val downloadCount: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String,
    @SerializedName("authorId")
    val authorId: Int,
    @SerializedName("isAuthorDeleted")
    val isAuthorDeleted: Boolean,
    @SerializedName("authorName")
    val authorName: String,
    @SerializedName("authorImageUrl")
    val authorImageUrl: String,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupSubject")
    val groupSubject: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType
)
