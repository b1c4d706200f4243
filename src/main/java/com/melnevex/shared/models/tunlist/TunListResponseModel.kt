/*
 * Holds one tun list as Gson parses it from JSON, each property filled from the key in its
 * SerializedName annotation.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys, e.g. key likeCount fills likesCount and
 * imageUrls fills images, so a property can be renamed safely but changing an annotation key
 * breaks parsing.
 */
data class TunListResponseModel(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("defaultImageUrl") val defaultImageUrl: String?,
    @SerializedName("ownerId") val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId") val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName") val ownerName: String,
    @SerializedName("libraryCount") val librariesCount: Int,
    @SerializedName("likeCount") val likesCount: Int,
    @SerializedName("storyCount") val storiesCount: Int,
    @SerializedName("imageUrls") val images: List<String>?,
    @SerializedName("visibility") val visibility: Int,
    @SerializedName("isAllowedComment") val isAllowedComment: Boolean,
)
