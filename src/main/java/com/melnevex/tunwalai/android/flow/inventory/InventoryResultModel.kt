package com.melnevex.tunwalai.android.flow.inventory

import com.google.gson.annotations.SerializedName

/**
 * "items": [],
 * "links": {}
 */
data class InventoryResultModel<T1, T2>(
    @SerializedName("items") val items: List<T1>,
    @SerializedName("links") val links: T2
)
