/*
 * Wraps the list of report strings carried as a review report's body.
 */
package com.melnevex.shared.models.review

data class ReportReviewRequestBody (
    val reportList: List<String>
)
