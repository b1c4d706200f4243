/*
 * Same paged shape as PintoItemIdModel, but its Gson-mapped items list holds PintoModel entries.
 */
package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

data class PintoListModel(
    @SerializedName("totalItems")
    val totalItems: Int,
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("items")
    val items: MutableList<PintoModel>
)
