/*
 * Body for token generation; Gson writes the private fields under the keys adGroupId and adUnitId.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class ReqGenToken(
        @SerializedName("adGroupId") private var adGroupId: Int = 0,
        @SerializedName("adUnitId") private var adUnitId: String? = null
)
