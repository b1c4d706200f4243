/*
 * Reply and like counts per review, keyed by the review id stored in the rawEBookId column.
 */
package com.melnevex.shared.models.review.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "review_stat_info")
data class ReviewStatInfoModel(
    @PrimaryKey @ColumnInfo(name = "rawEBookId") val reviewId:Long,
    val replyCount:Int,
    val likeCount:Int
)
