/*
 * Gson-mapped reply from a paged response, tied to its parent comment by commentId, with the
 * replier's identity, the message and the creation time.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

/**
 * Unlike a comment, createdAt is non-nullable here; only profileAssets may be absent.
 */
data class PagedReplyResponseModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("commentId")
    val commentId: Int,
    @SerializedName("replierId")
    val replierId: Int,
    @SerializedName("replierMelnevexNumericId")
    val replierMelnevexNumericId: Int,
    @SerializedName("replierName")
    val replierName: String,
    @SerializedName("replierImageUrl")
    val replierImageUrl: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("createdAt")
    val createdAt: OffsetDateTime,
    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel?
)
