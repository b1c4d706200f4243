/*
 * Review body used for writing or updating; rating is an Int here, unlike the Float in responses.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class WriteReviewRequestBody(
    @SerializedName("description")
    val description: String,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("isSpoil")
    val isSpoil: Boolean,
    @SerializedName("tags")
    val tags: List<Int>
)
