/*
 * Request body for push registration; timezone defaults to the display name of the device's
 * default zone, not its ID.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

data class PushRequest(
    @SerializedName("version")
    val version: String,
    @SerializedName("timeZone")
    val timezone: String = TimeZone.getDefault().displayName,
    @SerializedName("deviceId")
    val deviceId: String
)
