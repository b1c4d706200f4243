package com.melnevex.shared.models.review.database

/**
 * Equality and hashing rest on reviewId alone, so instances with equal ids compare equal.
 */
data class LikedReviewInfoModel(
        val reviewId: String
)
