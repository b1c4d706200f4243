package com.melnevex.admobmediator

import com.google.android.gms.ads.AdRequest

/**
 * A mediation network adapter that adds its extras to AdMob requests of the types it takes.
 * ObAdmobSdk.listNetworkSupport is empty unless adapters are registered there.
 */
interface NetworkAds {

    enum class TYPE {
        BANNER,
        INTERSITIAL,
        REWARED
    }

    /** Types whose requests this network adds to through load. */
    val acceptSet: Set<TYPE>

    /** Types whose requests this network adds to through loadBanner. */
    val allowSet: Set<TYPE>

    fun load(adRequest: AdRequest.Builder, userId: String, type: TYPE)

    fun loadBanner(config: ObAdmobSdk.ConfigAdRequest)
}
