/*
 * Generic response with an items list and a links object whose type the caller chooses as T2.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ItemResultPagination<T1, T2>(
    @SerializedName("items")
    val items: List<T1>,
    @SerializedName("links")
    val links: T2
)
