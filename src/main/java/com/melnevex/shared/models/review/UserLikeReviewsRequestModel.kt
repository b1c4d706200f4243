/*
 * Pairs a melnevexId with a storyId; storyId serializes under its own name.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class UserLikeReviewsRequestModel(
    @SerializedName("melnevexId")
    val melnevexId: String,
    val storyId: String
)
