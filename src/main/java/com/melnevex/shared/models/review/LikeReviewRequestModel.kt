package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

/**
 * The key here is "melnevexId", unlike "melnevexNumericId" in GetMyReviewRequestModel; keep them
 * distinct.
 */
data class LikeReviewRequestModel(
    @SerializedName("melnevexId")
    val melnevexId: String,

    @SerializedName("reviewId")
    val reviewId: String,
)
