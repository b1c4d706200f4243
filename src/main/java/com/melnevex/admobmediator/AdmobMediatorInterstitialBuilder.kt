package com.melnevex.admobmediator

/**
 * Interstitial side of the AdMob mediation; ObAdmobSdk reports load and close through the listener.
 */
class AdmobMediatorInterstitialBuilder {

    interface OnIntersititalListener {
        fun onLoaded()

        fun onLoadfailed()

        fun onAdsClosed() {}
    }
}
