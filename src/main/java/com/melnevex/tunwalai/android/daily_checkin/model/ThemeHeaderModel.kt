/*
 * Carries the banner mascot image paths for the light and dark themes; either stays null when the
 * JSON omits it.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

import com.google.gson.annotations.SerializedName

class ThemeHeaderModel {
    @SerializedName("bannerMascotDarkPath")
    var bannerMascotDarkPath: String? = null
        private set

    @SerializedName("bannerMascotPath")
    var bannerMascotPath: String? = null
        private set

}
