/*
 * Holds one ad unit as Gson reads it from JSON, each property bound to the JSON key named in its
 * @SerializedName; @Keep keeps the class for reflection-based parsing.
 */
package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ObAdsInfo {

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    @SerializedName("foregroundColor")
    var foregroundColor: String? = null

    @SerializedName("isSummited")
    var isSummited: Boolean = false

    @SerializedName("analytics")
    var analytics: AnalyticInfo? = null

    @SerializedName("expiresAt")
    var expiresAt: String? = null

    /**
     * Starts as TYPE_NONE, so an ad whose JSON leaves out unitType reads as none rather than null.
     */
    @SerializedName("unitType")
    var unitType: String? = TYPE_NONE

    @SerializedName("linkUrl")
    var linkUrl: String? = null

    @SerializedName("assets")
    var assets: List<AssetInfo> = emptyList()

    companion object {
        const val POSITION_LEFT = "Left"
        const val POSITION_CENTER = "Center"
        const val POSITION_RIGHT = "Right"
        const val POSITION_ACTION_IMAGE = "ActionImage"

        val TYPE_MREC = "mRec"
        val TYPE_NONE = "none"
        val NETWORK_ADMOB = "AdMob"
        val NETWORK_APPODEAL = "Appodeal"
    }
}
