/*
 * Room entity for one review reply in reply_review_info, keyed by id. It embeds the profile asset
 * columns, which may be null, and seq defaults to -1.
 */
package com.melnevex.shared.models.review.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reply_review_info")
data class ReplyReviewInfoModel(
        @PrimaryKey val id: Long,
        val replierId: Int,
        val replierName: String,
        val replierImageUrl: String,
        val message: String,
        val createdAt: String,
        val updatedAt: String,
        @Embedded val profileAssets: ReviewProfileAssetsModel?,
        val isMemberDeleted: Boolean,
        val seq: Int = -1
)
