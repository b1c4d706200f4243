/*
 * Gson model holding lists of click, impression and video-view strings, each starting as an empty
 * list.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

class AnalyticInfo{
    @SerializedName("clicks")
    var clicks = listOf<String>()
    @SerializedName("impressions")
    var impressions = listOf<String>()
    @SerializedName("videoViews")
    var videoViews = listOf<String>()
}
