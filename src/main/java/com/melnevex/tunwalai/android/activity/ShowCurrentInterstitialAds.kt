package com.melnevex.tunwalai.android.activity

import com.melnevex.library.ads.com.melnevex.library.ads.caller.IntersititalCaller
import com.melnevex.library.ads.service.ObAdsGroupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Main because showing an ad touches views. Only the NETWORK_MELNEVEX group is shown; other
 * networks do nothing.
 */
suspend fun ReaderActivity.showCurrentInterstitialAds(caller: IntersititalCaller, activity: ReaderActivity) =
    withContext(Dispatchers.Main) {
        if (caller.groupUnitInfo?.name == ObAdsGroupInfo.NETWORK_MELNEVEX) {
            // Copied into locals so the null checks hold for the call below.
            val currentAds = caller.currentAds
            val groupUnitInfo = caller.groupUnitInfo

            if (currentAds != null && groupUnitInfo != null) {
                activity.showAdsMelnevexInterstitial(currentAds, groupUnitInfo)
            }
        }
    }
