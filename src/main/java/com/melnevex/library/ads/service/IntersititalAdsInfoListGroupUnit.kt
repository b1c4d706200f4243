/*
 * Wraps a JSON object whose items field holds an ad group's units.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

class IntersititalAdsInfoListGroupUnit {
    @SerializedName("items")
    var items: ObAdsGroupInfo? = null
}
