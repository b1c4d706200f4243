/*
 * Pairs melnevexId and reviewId with a ReportReviewRequestBody, which holds the report list apart
 * from the two identifiers.
 */
package com.melnevex.shared.models.review

data class ReportReviewRequestModel (
    val melnevexId: String,
    val reviewId: String,
    val body: ReportReviewRequestBody,
)
