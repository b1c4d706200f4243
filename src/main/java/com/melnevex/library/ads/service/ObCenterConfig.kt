/*
 * One placement setting parsed by Gson: an id, an on/off flag and a placement key, plus an
 * optional name and type.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class ObCenterConfig(
    @SerializedName("id") val id: Int,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("placement") val placement: String,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?
)
