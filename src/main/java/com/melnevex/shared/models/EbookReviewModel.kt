/*
 * Pairs an e-book's average rating with its number of reviews.
 */
package com.melnevex.shared.models

data class EbookReviewModel(
    val ratingAverage: Float,
    val reviewCount: Int
)
