package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

/*Request data class for fetching all reviews of a story */

data class GetAllReviewRequestModel(
    val storyId: String,
    @SerializedName("sortedBy")
    val sortedBy: String
)
