/*
 * Holds pagination fields read from JSON: next and prev references, a total count and an end flag.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class WriterLinkModel(
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("next")
    val next: String,
    @SerializedName("prev")
    val prev: String,
    @SerializedName("total")
    val total: Int
)
