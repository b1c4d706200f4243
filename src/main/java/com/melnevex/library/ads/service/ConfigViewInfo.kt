/*
 * Gson model for a view's background colour, text colour and text. @Keep preserves it through code
 * shrinking.
 */
package com.melnevex.library.ads.service

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ConfigViewInfo{
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
    @SerializedName("color")
    var color: String? = null
    @SerializedName("text")
    var text: String? = null
}
