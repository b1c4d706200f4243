/*
 * Gson request body pairing a device id with a token string.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class TokenBody(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("token")
    val token: String
)
