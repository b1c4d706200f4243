package com.melnevex.shared.models.review.reply

/**
 * Carries the melnevexId and replyId that pick the reply, plus the new body.
 */
data class UpdateReplyReviewRequestModel(val melnevexId: String, val replyId: String, val body: ReplyReviewMessageRequestBody)
