/*
 * Carries the two ids that pick out which reply to delete.
 */
package com.melnevex.shared.models.review.reply

data class DeleteReplyReviewRequestModel (
        val melnevexId: String,
        val replyId: String
)
