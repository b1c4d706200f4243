package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A response whose data is a single string value, e.g. a presigned upload url.
 */
data class StringValueModel(
    @SerializedName("value")
    val value: String
)
