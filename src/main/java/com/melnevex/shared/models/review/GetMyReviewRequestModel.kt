/*
 * Request data for fetching one's own review of an ebook; Gson writes each value under its
 * annotated key, melnevexNumericId and ebookId.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class GetMyReviewRequestModel (
    @SerializedName("melnevexNumericId")
    val melnevexNumericId: String,

    @SerializedName("ebookId")
    val ebookId: String,
)
