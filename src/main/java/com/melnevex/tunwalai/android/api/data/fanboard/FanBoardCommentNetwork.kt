/*
 * Holds one fan-board comment as Gson reads it from the JSON keys in the annotations, with
 * toString, equals and hashCode written by hand over all twelve fields in one order. Content,
 * display name, image URL, room and owner may be null, while id, senderId and updatedAt are
 * non-null in the types. The three boolean flags default to false when the constructor is called
 * without them, and every field takes part in equality.
 */
package com.melnevex.tunwalai.android.api.data.fanboard

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.LocalDateTime

class FanBoardCommentNetwork(
    @SerializedName("content") val content: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("id") val id: Long,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("roomId") val roomId: Long?,
    @SerializedName("senderId") val senderId: Long,
    @SerializedName("ownerId") private val ownerId: Long?,
    @SerializedName("updatedAt") val updatedAt: LocalDateTime,
    @SerializedName("isDeleted") val isDeleted: Boolean = false,
    @SerializedName("isOwnerDeleted") val isOwnerDeleted: Boolean = false,
    @SerializedName("isSenderDeleted") val isSenderDeleted: Boolean = false,
    @SerializedName("profileAssets") val profileAssets: ProfileAssetsModel?
) {

    override fun toString(): String {
        return "FanBoardCommentNetwork(content=$content, displayName=$displayName, id=$id, imageUrl=$imageUrl, roomId=$roomId, senderId=$senderId, ownerId=$ownerId, updatedAt=$updatedAt, isDeleted=$isDeleted, isOwnerDeleted=$isOwnerDeleted, isSenderDeleted=$isSenderDeleted, profileAssets=$profileAssets)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FanBoardCommentNetwork) return false

        if (content != other.content) return false
        if (displayName != other.displayName) return false
        if (id != other.id) return false
        if (imageUrl != other.imageUrl) return false
        if (roomId != other.roomId) return false
        if (senderId != other.senderId) return false
        if (ownerId != other.ownerId) return false
        if (updatedAt != other.updatedAt) return false
        if (isDeleted != other.isDeleted) return false
        if (isOwnerDeleted != other.isOwnerDeleted) return false
        if (isSenderDeleted != other.isSenderDeleted) return false
        if (profileAssets != other.profileAssets) return false

        return true
    }

    override fun hashCode(): Int {
        // A null content starts the result at 0; each later field is added after multiplying by
        // 31, and Int overflow wraps without error.
        var result = content?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + senderId.hashCode()
        result = 31 * result + (ownerId?.hashCode() ?: 0)
        result = 31 * result + updatedAt.hashCode()
        // Each flag adds 1 or 0; because three more steps follow, a true isDeleted moves the final
        // hash by 31^3 = 29791 against an otherwise identical comment whose flag is false.
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + (if (isOwnerDeleted) 1 else 0)
        result = 31 * result + (if (isSenderDeleted) 1 else 0)
        result = 31 * result + (profileAssets?.hashCode() ?: 0)
        return result
    }
}
