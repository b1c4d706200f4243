/*
 * Request payload carrying only a review id, which Gson writes under the key reviewId.
 */
package com.melnevex.shared.models.review.reply

import com.google.gson.annotations.SerializedName

data class ReplyReviewRequestModel(
    @SerializedName("reviewId")
    val reviewId: String
)
