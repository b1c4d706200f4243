/*
 * Gson-mapped page of results; the JSON key totalPages lands in totalPage, and items may be null.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

data class PagedTunListModel<T>(
    @SerializedName("totalPages")
    val totalPage: Int,
    @SerializedName("totalItems")
    val totalItems: Int,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int,
    @SerializedName("items")
    val items: List<T>?
)
