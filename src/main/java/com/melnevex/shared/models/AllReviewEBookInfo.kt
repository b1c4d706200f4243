/*
 * Wraps the EBookRecommendInfo items that BaseAllReviewEBook carries as its data.
 */
package com.melnevex.shared.models

class AllReviewEBookInfo(
    val items: List<EBookRecommendInfo>
)
