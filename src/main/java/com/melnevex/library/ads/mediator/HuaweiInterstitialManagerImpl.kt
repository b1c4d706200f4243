/*
 * Offers showInterstitial, which takes an activity, an optional unit id and a callback.
 */
package com.melnevex.library.ads.mediator

import android.app.Activity

class HuaweiInterstitialManagerImpl {
    fun showInterstitial(activity: Activity, unitId: String?, onShowAd: () -> Unit) {
    }
}
