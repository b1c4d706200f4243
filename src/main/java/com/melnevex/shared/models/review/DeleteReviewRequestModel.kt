package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

/**
 * Names the user by melnevexId and the review to delete by reviewId.
 */
data class DeleteReviewRequestModel(
    @SerializedName("melnevexId")
    val melnevexId: String,
    @SerializedName("reviewId")
    val reviewId: String
)
