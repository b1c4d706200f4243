/*
 * One ad unit in a group, parsed by Gson; name stays "unknow" when the JSON omits it.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

class ObAdGroupUnitInfo {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("refKey")
    var refKey: String? = null
    @SerializedName("name")
    var name = "unknow"
    @SerializedName("analytics")
    var analytics: AnalyticInfo? = null
}
