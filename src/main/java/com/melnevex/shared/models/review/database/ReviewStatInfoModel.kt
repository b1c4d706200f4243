package com.melnevex.shared.models.review.database

/**
 * Per-review counts keyed by reviewId. Unlike the other review models, it is not Parcelable.
 */
data class ReviewStatInfoModel(
    val reviewId:Long,
    val replyCount:Int,
    val likeCount:Int
)
