/*
 * Carries one blocked-member record as Gson reads it from the JSON keys named in each annotation,
 * with a hand-written toString, equals and hashCode that all cover the same six fields, the
 * private id and createdAt included.
 */
package com.melnevex.tunwalai.android.api.data.fanboard

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.LocalDateTime

class BlockUserNetwork(
    @SerializedName("memberId") private val id: Long,
    @SerializedName("melnevexNumericId") val melnevexId: Long,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("createdAt") private val createdAt: LocalDateTime,
    @SerializedName("profileAssets") val profileAssets: ProfileAssetsModel?
) {
    override fun toString(): String {
        return "BlockUserNetwork(id=$id, melnevexId=$melnevexId, displayName=$displayName, imageUrl=$imageUrl, createdAt=$createdAt, profileAssets=$profileAssets)"
    }

    /**
     * Two records are equal only when every field matches, so the same member read with a
     * different createdAt counts as a different record.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockUserNetwork) return false

        if (id != other.id) return false
        if (melnevexId != other.melnevexId) return false
        if (displayName != other.displayName) return false
        if (imageUrl != other.imageUrl) return false
        if (createdAt != other.createdAt) return false
        if (profileAssets != other.profileAssets) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field, a null field
        // adding 0; for id 5 and melnevexId 7 the first two steps give 5, then 31 * 5 + 7 = 162.
        var result = id.hashCode()
        result = 31 * result + melnevexId.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (profileAssets?.hashCode() ?: 0)
        return result
    }
}
