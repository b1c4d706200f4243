/*
 * One tag entry with id, title and integer value, filled by Gson from JSON.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class RatingsTagDesc(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("value") val value: Int
)
