package com.melnevex.shared.models.blog

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged blog or comment list; items may be null, not just empty.
 */
data class BlogPagingModel<T>(
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("totalItems")
    val totalItems: Int,
    @SerializedName("items")
    val items: List<T>?
)
