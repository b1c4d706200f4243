/*
 * Gson model holding a title and a body text, each with its own colour string, all null until set.
 * @Keep preserves it through shrinking.
 */
package com.melnevex.library.ads.service

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ConfigViewTextInfo{
    @SerializedName("text")
    var text: String? = null
    @SerializedName("textColor")
    var textColor: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("titleColor")
    var titleColor: String? = null
}
