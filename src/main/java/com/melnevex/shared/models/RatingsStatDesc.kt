/*
 * One id and integer value pair, filled by Gson from JSON.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class RatingsStatDesc(
        @SerializedName("id") val id: Int,
        @SerializedName("value") val value: Int
)
