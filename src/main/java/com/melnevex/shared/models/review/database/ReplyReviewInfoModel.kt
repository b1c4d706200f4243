package com.melnevex.shared.models.review.database

/**
 * Only seq has a default; every other field, even the nullable profileAssets, must be passed.
 */
data class ReplyReviewInfoModel(
        val id: Long,
        val replierId: Int,
        val replierName: String,
        val replierImageUrl: String,
        val message: String,
        val createdAt: String,
        val updatedAt: String,
        val profileAssets: ReviewProfileAssetsModel?,
        val isMemberDeleted: Boolean,
        val seq: Int = -1
)
