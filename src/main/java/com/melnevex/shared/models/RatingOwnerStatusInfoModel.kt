/*
 * Holds one posted entry with its author's name, image, profile assets, tag ids and like and reply
 * counts, filled by Gson from the JSON keys named in @SerializedName.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay as raw strings and tags as plain integer ids; nothing here parses or checks
 * them.
 */
data class RatingOwnerStatusInfoModel(
        @SerializedName("id") val id: Int,
        @SerializedName("memberId") val memberId: Int,
        @SerializedName("name") val name: String,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("description") val description: String,
        @SerializedName("isSpoil") val isSpoil: Boolean,
        @SerializedName("tags") val tags: List<Int>,
        @SerializedName("updatedAt") val updatedAt: String,
        @SerializedName("createdAt") val createdAt: String,
        @SerializedName("likeCount") val likeCount: Int,
        @SerializedName("replyCount") val replyCount: Int,
        @SerializedName("profileAssets") val profileAssets: ProfileAssetsModel
)
