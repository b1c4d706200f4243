/*
 * Parsed reward-token response; every parameter has a default, so Gson uses the no-arg constructor
 * and missing fields read as failed, statusCode -1.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class CoreRewardTokenInfo(
    @SerializedName("isSuccess") var isSuccess: Boolean = false,
    @SerializedName("isFail") var isFail: Boolean = true,
    @SerializedName("message") var message: String = "",
    @SerializedName("statusCode") var statusCode: Int = -1,
    @SerializedName("data") var data: TokenInfo? = null
)
