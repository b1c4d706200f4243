/*
 * Carries a tunlist's summary data, as read from JSON through Gson, and has no logic of its own.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * Three property names differ from their JSON keys: libraryCount, likeCount and storyCount map to
 * librariesCount, likesCount and storiesCount. The annotations must stay when renaming.
 * description and defaultImageUrl are the only nullable fields.
 */
data class TunListVerticalModel(
    @SerializedName(value = "id")
    val id: Int,

    @SerializedName(value = "title")
    val title: String,

    @SerializedName(value = "description")
    val description: String?,

    @SerializedName(value = "ownerId")
    val ownerId: Int,

    @SerializedName(value = "ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int,

    @SerializedName(value = "ownerName")
    val ownerName: String,

    @SerializedName(value = "libraryCount")
    val librariesCount: Int,

    @SerializedName(value = "likeCount")
    val likesCount: Int,

    @SerializedName(value = "storyCount")
    val storiesCount: Int,

    @SerializedName(value = "defaultImageUrl")
    val defaultImageUrl: String?,

    @SerializedName(value = "images")
    val images: List<String>,

    @SerializedName(value = "visibility")
    val visibility: Int,

    @SerializedName(value = "isAllowedComment")
    val isAllowedComment: Boolean
)
