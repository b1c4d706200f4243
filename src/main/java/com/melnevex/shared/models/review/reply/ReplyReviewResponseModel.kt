/*
 * A Gson-mapped reply to a review, which can be turned into the database-layer
 * ReplyReviewInfoModel. The conversion copies each scalar field as is, rebuilds the profile assets
 * from only their frame and badge URLs, and stores a caller-supplied position as seq.
 */
package com.melnevex.shared.models.review.reply

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel

data class ReplyReviewResponseModel(
    @SerializedName("id")
    val id: Long,

    @SerializedName("replierId")
    val replierId: Int,

    @SerializedName("replierName")
    val replierName: String,

    @SerializedName("replierImageUrl")
    val replierImageUrl: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("updatedAt")
    val updatedAt: String,

    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel?,

    @SerializedName("isMemberDeleted")
    val isMemberDeleted: Boolean
) {
    /**
     * The index passed in is stored as seq, so the caller decides the ordering, for example by
     * passing a list position. A null profileAssets stays null rather than becoming an empty asset
     * model.
     */
    fun toReplyReviewInfoModel(index: Int) = ReplyReviewInfoModel(
        id = this.id,
        replierId = this.replierId,
        replierName = this.replierName,
        replierImageUrl = this.replierImageUrl,
        message = this.message,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        profileAssets = this.profileAssets?.let { ReviewProfileAssetsModel(it.profileFrameUrl, it.profileBadgeUrl) },
        isMemberDeleted = this.isMemberDeleted,
        seq = index
    )
}
