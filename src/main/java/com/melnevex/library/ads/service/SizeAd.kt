/*
 * A named ad size with width and height, defaulting to no title and 0 by 0.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class SizeAd(
    @SerializedName("title") val title: String? = null
    , @SerializedName("width") val width: Int = 0
    , @SerializedName("height") val height: Int = 0)
