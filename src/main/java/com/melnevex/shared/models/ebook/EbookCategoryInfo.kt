/*
 * Describes one ebook as listed in a category. Gson fills each property from the JSON key named in
 * its SerializedName annotation. Pricing nests a PriceTierInfo for the full price and an optional
 * FlashSaleInfoResponse. Counts, rating and the two publish strings are kept as received, without
 * parsing.
 */
package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * As a data class, entries with equal properties compare equal, and copy() can change single
 * fields. exclusiveType may be null but defaults to NoneExclusive. displayContentType has no
 * SerializedName, so Gson matches it by its own name, and Kotlin callers get Ebook unless they
 * pass another value.
 */
data class EbookCategoryInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("coverImageUrl")
        val coverImageUrl: String,
        @SerializedName("authorId")
        val authorId: Int,
        @SerializedName("authorName")
        val authorName: String,
        @SerializedName("authorImageUrl")
        val authorImageUrl: String,
        @SerializedName("isPurchased")
        val isPurchased: Boolean,
        @SerializedName("tag")
        val tag: String,
        @SerializedName("fullPrice")
        val fullPrice: PriceTierInfo,
        @SerializedName("flashSale")
        val flashSale: FlashSaleInfoResponse?,
        @SerializedName("chapterCount")
        val chapterCount: Int,
        @SerializedName("size")
        val size: Int,
        @SerializedName("downloadCount")
        val downloadCount: Int,
        @SerializedName("reviewCount")
        val reviewCount: Int,
        @SerializedName("rating")
        val rating: Float,
        @SerializedName("groupId")
        val groupId: Int,
        @SerializedName("sampleChapterCount")
        val sampleChapterCount: Int,
        @SerializedName("publishAt")
        val publishAt: String,
        @SerializedName("firstPublishAt")
        val firstPublishAt: String,
        @SerializedName("exclusiveType")
        val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
        val displayContentType: DisplayContentType = DisplayContentType.Ebook
)
