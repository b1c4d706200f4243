/*
 * Gson model for one ad asset: its url, type, position, size and orientation.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class AssetInfo(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("size")
    val size: SizeAd? = null,
    @SerializedName("orientation")
    val orientation: String? = VIDEO_PORTRIAT
){
    /**
     * These are the orientation values; when no orientation is given, VIDEO_PORTRIAT is the
     * default.
     */
    companion object{
        const val VIDEO_LANDS = "landscape"
        const val VIDEO_PORTRIAT = "portrait"
    }
}
