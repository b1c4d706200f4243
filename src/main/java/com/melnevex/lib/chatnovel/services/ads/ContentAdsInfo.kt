/*
 * Extends ContentInfo with mutable ad settings for one slot: format, unit ids, provider, tracking
 * URLs, placement, duration and the currently chosen group, ads and unit. Defaults are Mrec,
 * Inmobi, empty ids and zero numbers, so unset fields still hold values, while the tracking URLs,
 * placement and current selections start as null.
 */
package com.melnevex.lib.chatnovel.services.ads

import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.shared.models.services.model.ContentInfo

class ContentAdsInfo : ContentInfo() {

    var adType: AdType = AdType.Mrec
    var adsUnitId: String = ""
    var adNativeUnitId: String = ""
    var obGroupID: Int = 0

    var currentGroupInfo: ObAdsGroupInfo? = null
    var currentAdsInfo: ObAdsInfo? = null
    var currentSelectAdUnit: ObAdGroupUnitInfo? = null

    var agency: Agency = Agency.Inmobi

    var impressionUrl: String? = null
    var linkUrl: String? = null
    var duration: Int = 0

    var isRequestAds: Boolean = false

    var adsPlacement: AdsPlacement? = null
    var adsPosition: Int = 0

    var thirdPartyImpressionUrl: String? = null
}
