/*
 * Gson-mapped category with numeric id, display name and a shortName that may be null.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName

data class ComicCategoryModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("shortName")
    val shortName: String?
)
