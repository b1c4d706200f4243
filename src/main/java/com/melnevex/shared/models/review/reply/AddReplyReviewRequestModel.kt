/*
 * Groups the ids and message body needed to add a reply to a review.
 */
package com.melnevex.shared.models.review.reply

data class AddReplyReviewRequestModel(
        val melnevexId: String,
        val reviewId: String,
        val body: ReplyReviewMessageRequestBody
)
