/*
 * Holds one review as Gson parses it from JSON and turns it into the database-side
 * ReviewInfoModel, replacing nulls with empty values on the way.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel

/**
 * The id is read from either an "id" or a "reviewId" key, and name, description and tags are
 * nullable so that an explicit JSON null still parses.
 */
data class ReviewInfoResponseModel(
    @SerializedName(
        value = "id",
        alternate = ["reviewId"]
    ) val id: Long = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("rating")
    val rating: Float = 0f,
    @SerializedName("tags")
    val tags: List<Int>? = emptyList(),
    @SerializedName("isSpoil")
    val isSpoil: Boolean = false,
    @SerializedName("memberId")
    val memberId: Long = 0,
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("replyCount")
    val replyCount: Int = 0,
    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel? = null,
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("updatedAt")
    val updatedAt: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("isMemberDeleted")
    val isMemberDeleted: Boolean = false
) {

    /**
     * orderNumber is stored as seq, and likeCount and replyCount are not carried over; for
     * example, a null tags value becomes an empty list, while present tags are copied into a new
     * list.
     */
    fun toReviewInfoModel(orderNumber: Int) = ReviewInfoModel(
        id = id,
        name = name ?: "",
        description = description ?: "",
        rating = rating,
        tags = tags?.toList() ?: emptyList(),
        isSpoil = isSpoil,
        memberId = memberId,
        profileAssets = profileAssets?.run {
            // Only the frame and badge URLs are kept, and a null profileAssets stays null.
            ReviewProfileAssetsModel(profileFrameUrl, profileBadgeUrl)
        },
        createdAt = createdAt,
        updatedAt = updatedAt,
        imageUrl = imageUrl,
        isMemberDeleted = isMemberDeleted,
        seq = orderNumber
    )
}
