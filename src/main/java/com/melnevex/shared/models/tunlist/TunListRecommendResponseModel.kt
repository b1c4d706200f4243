/*
 * Gson-mapped model of a recommended list, where each property reads the JSON key named in its
 * SerializedName annotation, and visibility uses the same TunListVisibility type as the library
 * model.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * Unlike the library model, description is non-null here and the image list keeps the name
 * imageUrls; only defaultImageUrl and imageUrls are nullable, and every property is val.
 */
data class TunListRecommendResponseModel(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("defaultImageUrl") val defaultImageUrl: String?,
    @SerializedName("imageUrls") val imageUrls: List<String>?,
    @SerializedName("ownerId") val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId") val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName") val ownerName: String,
    @SerializedName("description") val description: String,
    @SerializedName("isAllowedComment") val isAllowedComment: Boolean,
    @SerializedName("visibility") val visibility: TunListVisibility,
    @SerializedName("likeCount") val likeCount:Int,
    @SerializedName("libraryCount") val libraryCount: Int,
    @SerializedName("storyCount") val storyCount: Int
)
