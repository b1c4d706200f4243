/*
 * Gson model for one page of results, holding item and page totals plus a mutable list of
 * PintoIdModel entries.
 */
package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

data class PintoItemIdModel(
    @SerializedName("totalItems")
    val totalItems: Int,
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("items")
    val items: MutableList<PintoIdModel>
)
