/*
 * Update-review request made of the user and review string ids plus the new review body.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class UpdateReviewRequestModel(
    @SerializedName("melnevexId")
    val melnevexId: String,
    @SerializedName("reviewId")
    val reviewId: String,
    @SerializedName("body")
    val body: WriteReviewRequestBody
)
