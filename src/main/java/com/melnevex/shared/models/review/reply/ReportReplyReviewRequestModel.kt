/*
 * Groups the ids and report body needed to report a reply to a review.
 */
package com.melnevex.shared.models.review.reply

import com.melnevex.shared.models.review.ReportReviewRequestBody

data class ReportReplyReviewRequestModel(
        val melnevexId: String,
        val replyId: String,
        val body: ReportReviewRequestBody
)
