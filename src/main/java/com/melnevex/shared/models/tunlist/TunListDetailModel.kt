/*
 * Describes one list's full detail record as read from JSON through Gson, each property bound to
 * the key in its annotation; description, image URLs and update time are nullable, and
 * commentCount falls back to 0 only when the Kotlin constructor is called without it.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * likeCount, libraryCount and storyCount are non-null Ints, while commentCount alone is nullable,
 * so readers must handle null there.
 */
data class TunListDetailModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String?,
    @SerializedName("visibility")
    val visibility: TunListVisibility,
    @SerializedName("isAllowedComment")
    val isAllowedComment: Boolean,
    @SerializedName("imageUrls")
    val imageUrls: List<String>?,
    @SerializedName("ownerId")
    val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("updatedAt")
    val updatedAt: OffsetDateTime?,
    @SerializedName("likeCount")
    val likeCount: Int,
    @SerializedName("libraryCount")
    val libraryCount: Int,
    @SerializedName("storyCount")
    val storyCount: Int,
    @SerializedName("commentCount")
    val commentCount: Int? = 0,
)
