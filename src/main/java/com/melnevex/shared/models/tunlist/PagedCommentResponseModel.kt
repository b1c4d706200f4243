/*
 * Gson-mapped comment from a paged response, holding the commenter's identity, the message, the
 * creation time, the reply count and optional profile assets.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

/**
 * Only createdAt and profileAssets are declared nullable, so display code must handle a comment
 * with no timestamp or assets.
 */
data class PagedCommentResponseModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("commenterId")
    val commenterId: Int,
    @SerializedName("commenterMelnevexNumericId")
    val commenterMelnevexNumericId: Int,
    @SerializedName("commenterName")
    val commenterName: String,
    @SerializedName("commenterImageUrl")
    val commenterImageUrl: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("createdAt")
    val createdAt: OffsetDateTime?,
    @SerializedName("replyCount")
    val replyCount: Int,
    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel?
)
