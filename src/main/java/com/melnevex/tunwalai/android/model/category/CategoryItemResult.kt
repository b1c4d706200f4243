/*
 * Generic Gson-mapped page: a list of T1 items plus optional T2 links.
 */
package com.melnevex.tunwalai.android.model.category

import com.google.gson.annotations.SerializedName

data class CategoryItemResult<T1, T2>(
    @field:SerializedName("items")
    val items: List<T1>,

    @field:SerializedName("links")
    val links: T2?,

    )
