package com.melnevex.admobmediator

object ObAdConfig {
    /**
     * Fallback interstitial unit when the ad group names none; the real unit id is not part of
     * the source.
     */
    const val AD_MOB_INTERSTITIAL_RECOMMEND = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
}
