/*
 * Gson maps the JSON keys id and value onto these two integers.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class StatFavoriteTotalModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: Int,
)
