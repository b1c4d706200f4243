/*
 * Gson-mapped model of one library entry from a response, where each property reads the JSON key
 * in its SerializedName annotation, so a Kotlin name can differ from its key, as imageUrls maps to
 * images. Nullable fields accept a missing or null key.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * visibility is the only var, so it can be reassigned on an existing instance, and it still takes
 * part in the generated equals, hashCode and copy.
 */
data class TunListLibraryResponseModel(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("ownerId") val ownerId: Int,
    @SerializedName("ownerName") val ownerName: String,
    @SerializedName("storyCount") val storyCount: Int,
    @SerializedName("libraryCount") val libraryCount: Int,
    @SerializedName("likeCount") val likeCount: Int,
    @SerializedName("defaultImageUrl") val defaultImageUrl: String?,
    @SerializedName("imageUrls") val images: List<String>?,
    @SerializedName("visibility") var visibility: TunListVisibility,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("isOwner") val isOwner: Boolean?
)
