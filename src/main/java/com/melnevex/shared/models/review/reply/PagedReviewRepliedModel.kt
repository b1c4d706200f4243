/*
 * A Gson-mapped page of review replies: totalItems and totalPages cover the whole result, while
 * items holds only this page.
 */
package com.melnevex.shared.models.review.reply

import com.google.gson.annotations.SerializedName

data class PagedReviewRepliedModel(
        @SerializedName("totalItems")
        val totalItems: Int,

        @SerializedName("totalPages")
        val totalPages: Int,

        @SerializedName("items")
        val items: List<ReplyReviewResponseModel>
)
