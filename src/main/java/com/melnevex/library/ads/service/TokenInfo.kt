/*
 * A token and its expiry text, both empty strings by default.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class TokenInfo (
    @SerializedName("token") var token: String = ""
    ,@SerializedName("expireAt") var expireAt: String = ""
)
