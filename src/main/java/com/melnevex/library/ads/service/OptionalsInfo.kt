/*
 * Describes how an ad is shown, as read from JSON by Gson: media kind, timings, targets, link
 * behaviour, layout template and styling for its title, description, button and brand views. Every
 * scalar field has a default, so keys the JSON leaves out keep those values.
 */
package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OptionalsInfo {

    @SerializedName("type") var type: String = "ad"
    @SerializedName("media") var media: String = MEDIA_TYPE_VIDEO

    @SerializedName("autoClose") var autoClose: Int = 5
    /**
     * Defaults to -1, unlike the 5 of its neighbours, so an absent key stays apart from any
     * non-negative setting.
     */
    @SerializedName("minimumDisplay") var minimumDisplay: Int = -1
    @SerializedName("skippable") var skippable: Int = 5


    @SerializedName("targetClick") var targetClick: Int = 100
    @SerializedName("targetReach") var targetReach: Int = 1000
    @SerializedName("textElipse") var textElipse: String = "targetReach"

    @SerializedName("linkAction") var linkAction: String = "button"
    @SerializedName("linkUrl") var linkUrl: String = "http://www.google.com"


    @SerializedName("buttonLabel") var buttonLabel: String = "button label"
    @SerializedName("orientation") var orientation: String = ADS_ORIENTATION_PORTRAIT
    @SerializedName("template") var template: Int = THEME_NORMAL

    @SerializedName("title") var title: ConfigViewInfo? = null
    @SerializedName("description") var description: ConfigViewInfo? = null
    @SerializedName("button") var button: ConfigViewInfo? = null
    @SerializedName("brand") var brand: ConfigViewInfo? = null

    companion object {
        /**
         * Template codes 1 to 3, written in hex; template defaults to THEME_NORMAL, which is 1.
         */
        const val THEME_NORMAL = 0X01
        const val THEME_NO_LOGO = 0X02
        const val THEME_FULL_SCREEN_VIDEO = 0X03


        const val MEDIA_TYPE_VIDEO = "video"
        const val MEDIA_TYPE_IMAGE = "image"

        const val ADS_ORIENTATION_PORTRAIT = "portrait"
        const val ADS_ORIENTATION_LAND = "landscape"
    }
}
