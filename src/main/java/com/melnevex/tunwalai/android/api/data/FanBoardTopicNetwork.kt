/*
 * Gson model of a fan-board topic read from a network response, with each field bound to its JSON
 * key by SerializedName. Gson fills fields by reflection, so a missing key can leave a Kotlin
 * non-null property null or at its default.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel

import java.time.LocalDateTime

/**
 * contentType and topicUpdatedDate are private, so callers outside this class cannot read them,
 * although Gson still populates them from JSON.
 */
data class FanBoardTopicNetwork(
    @SerializedName("content")
    val content: String?,
    @SerializedName("contentType")
    private val contentType: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("id")
    val id: Long,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("isDeleted")
    val isDeleted: Boolean,
    @SerializedName("isHidden")
    val isHidden: Boolean,
    @SerializedName("ownerId")
    val ownerId: Long,
    @SerializedName("senderId")
    val senderId: Long,
    @SerializedName("topicUpdatedDate")
    private val topicUpdatedDate: LocalDateTime,
    @SerializedName("totalComment")
    val totalComment: Int,
    @SerializedName("updatedAt")
    val updatedAt: LocalDateTime,
    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel?,
    @SerializedName("isOwnerDeleted")
    val isOwnerDeleted: Boolean,
    @SerializedName("isSenderDeleted")
    val isSenderDeleted: Boolean
)
