/*
 * Integer view-type codes that tell apart the review list's row kinds.
 */
package com.melnevex.tunwalai.android.flow.review

enum class ReviewItemViewType(val type: Int) {
    MyReviewHeader(0),
    MyReview(1),
    Header(200),
    ReviewItem(30000);
}
