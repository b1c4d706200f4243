/*
 * Adds an optional optionals object to the fields inherited from ObAdsInfo.
 */
package com.melnevex.library.ads.service

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class IntersititalAdsInfo :ObAdsInfo(){
    @SerializedName("optionals")
    var optionals: OptionalsInfo? = null
}
