/*
 * Room entity with one row per liked review, keyed by the review id in the likedReviewId column.
 */
package com.melnevex.shared.models.review.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "liked_review_info")
data class LikedReviewInfoModel(
        @PrimaryKey @ColumnInfo(name = "likedReviewId") val reviewId: String
)
