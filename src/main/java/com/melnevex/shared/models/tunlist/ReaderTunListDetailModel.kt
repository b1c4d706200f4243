/*
 * Gson-mapped detail record for one list, carrying its owner identity, visibility, comment
 * permission, image URLs and last update time.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Each SerializedName matches its property name; nullable properties cover keys the payload may
 * omit or send as null.
 */
data class ReaderTunListDetailModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String?,
    @SerializedName("ownerId")
    val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("visibility")
    val visibility: TunListVisibility,
    @SerializedName("isAllowedComment")
    val isAllowedComment: Boolean,
    @SerializedName("imageUrls")
    val imageUrls: List<String>?,
    @SerializedName("updatedAt")
    val updatedAt: OffsetDateTime?
)
