package com.melnevex.shared.models.review.reply

import com.google.gson.annotations.SerializedName

/**
 * Body of the add/edit reply-to-review requests.
 */
data class ReplyReviewMessageRequestBody(
    @SerializedName("message")
    val message: String
)
