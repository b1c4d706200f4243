/*
 * Gson-mapped holder for one item in a home section, carrying display text, image links, owner
 * details and counts; each property binds to the JSON key of the same name.
 */
package com.melnevex.shared.models.home.section

import com.google.gson.annotations.SerializedName

/**
 * Only defaultImageUrl and imageUrls are nullable, so callers must handle absent images.
 */
data class SectionTunlistItemModel(
    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrls")
    val imageUrls: List<String>?,
    @SerializedName("libraryCount")
    val libraryCount: Int,
    @SerializedName("likeCount")
    val likeCount: Int,
    @SerializedName("ownerId")
    val ownerId: Int,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int,
    @SerializedName("storyCount")
    val storyCount: Int,
    @SerializedName("title")
    val title: String,
)
