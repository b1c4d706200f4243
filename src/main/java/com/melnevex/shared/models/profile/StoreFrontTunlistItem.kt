/*
 * Holds one storefront item parsed from JSON by Gson; each SerializedName annotation ties a
 * property to the JSON key of the same name, so renaming a property does not change the wire
 * format.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Only itemId and categoryId are declared non-nullable; every other property may be null when its
 * key is absent or null in the payload, so callers must handle that case. As a data class, its
 * equals and hashCode compare every property, including the imageUrls list.
 */
data class StoreFrontTunlistItem(
        @SerializedName("itemId")
        val itemId: Int,

        @SerializedName("itemName")
        val itemName: String?,

        @SerializedName("imageUrl")
        val imageUrl: String?,

        @SerializedName("linkUrl")
        val linkUrl: String?,

        @SerializedName("categoryId")
        val categoryId: Int,

        @SerializedName("categoryName")
        val categoryName: String?,

        @SerializedName("viewCount")
        val viewCount: Int?,

        @SerializedName("likeCount")
        val likeCount: Int?,

        @SerializedName("chapterCount")
        val chapterCount: Int?,

        @SerializedName("commentCount")
        val commentCount: Int?,

        @SerializedName("reviewCount")
        val reviewCount: Int?,

        @SerializedName("isEnd")
        val isEnd: Boolean?,

        @SerializedName("storyCount")
        val storyCount: Int?,

        @SerializedName("libraryCount")
        val libraryCount: Int?,

        @SerializedName("imageUrls")
        val imageUrls: List<String>?,

        @SerializedName("exclusiveType")
        val exclusiveType: ExclusiveType?,

        @SerializedName("coinCount")
        val coinCount: Int?,

        @SerializedName("starCount")
        val starCount: Int?,

        @SerializedName("rating")
        val rating: Float?
)
