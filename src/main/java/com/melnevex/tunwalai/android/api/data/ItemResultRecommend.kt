/*
 * Has the same items-plus-links JSON shape as ItemResultPagination, declared as a distinct type.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ItemResultRecommend<T1, T2>(
        @SerializedName("items") val items: List<T1>,
        @SerializedName("links") val links: T2
)
