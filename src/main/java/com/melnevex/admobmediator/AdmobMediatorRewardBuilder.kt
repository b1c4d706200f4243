package com.melnevex.admobmediator

/**
 * Rewarded-video side of the AdMob mediation; ObAdmobSdk reports through the listener.
 */
class AdmobMediatorRewardBuilder {

    interface OnRewardVideoListener {
        fun onReady()

        fun onLoadFailed()

        fun onVideoFinished()
    }
}
