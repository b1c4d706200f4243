package com.melnevex.tunwalai.android.activity

import com.melnevex.library.ads.com.melnevex.library.ads.caller.IntersititalCaller
import com.melnevex.library.ads.service.ObAdsGroupInfo

/**
 * Shows the current interstitial when it belongs to the Melnevex ad network.
 */
internal suspend inline fun IntersititalCaller.showMelnevexInterstitialIfNeeded(activity: ComicReaderActivity) {
  // Only the Melnevex network is handled here. Both fields are read again, so either being null
  // skips showing.
  if (groupUnitInfo?.name == ObAdsGroupInfo.NETWORK_MELNEVEX) {
    val targetGroup = currentAds ?: return
    val unitInfo = groupUnitInfo ?: return
    activity.showAdsMelnevexInterstitial(targetGroup, unitInfo)
  }
}
