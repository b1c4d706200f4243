/*
 * Process-wide holder for the ad API clients, which stay null until init receives an ObConfigAds
 * and builds both of them from it.
 */
package com.melnevex.library.ads

import com.melnevex.library.ads.com.melnevex.library.ads.service.ObAdsRewardAPI
import com.melnevex.library.ads.service.ObAdsAPI

class ObAdsClientService {

    private var obConfig: ObConfigAds? = null
    var api: ObAdsAPI? = null
        private set
    var rewardAPI: ObAdsRewardAPI? = null
        private set

    /**
     * Calling init again replaces both clients with new ones built from the new config.
     */
    fun init(config: ObConfigAds) {
        obConfig = config
        api = ObAdsAPI(config, config.ISEnableHTTP)
        rewardAPI = ObAdsRewardAPI(config, config.ISEnableHTTP)
    }

    companion object {
        val INSTANCE = ObAdsClientService()
    }
}
