/*
 * Mutable request mapped by Gson that pairs a target app code with a refresh token.
 */
package com.melnevex.shared.models.cross_authen

import com.google.gson.annotations.SerializedName

data class CrossAuthenReq(
        @SerializedName("targetAppCode")
        var targetAppCode: String,
        @SerializedName("refreshToken")
        var refreshToken: String
)
