package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

/*Request data class for adding a review */
data class AddReviewRequestModel(
    @SerializedName("melnevexId") val melnevexId: String,
    @SerializedName("storyId") val storyId: String,
    @SerializedName("body") val body: WriteReviewRequestBody
)
