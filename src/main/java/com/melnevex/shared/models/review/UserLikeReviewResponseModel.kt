/*
 * Gson response wrapping an integer list, which is empty by default.
 */
package com.melnevex.shared.models.review

import com.google.gson.annotations.SerializedName

data class UserLikeReviewResponseModel(
    @SerializedName("items")
    val items: List<Int> = emptyList()
)
