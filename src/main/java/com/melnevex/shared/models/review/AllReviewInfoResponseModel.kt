package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

/*Response data class for a list of reviews */

data class AllReviewInfoResponseModel(
    @SerializedName("reviews") val reviews: List<ReviewInfoResponseModel>,
    @SerializedName("total") val total: Int = 0
)
