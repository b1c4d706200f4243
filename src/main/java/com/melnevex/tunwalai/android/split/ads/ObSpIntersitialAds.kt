/*
 * Wraps the Appodeal SDK's interstitial ad type behind four calls: register callbacks and start
 * caching, cache again, check for a cached ad, and show one. Appodeal keeps the callback
 * registration and cached-ad state globally. This class holds no fields, so loadAds must run
 * before the others for the expiry handler to be in place.
 */
package com.melnevex.tunwalai.android.split.ads

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks

class ObSpIntersitialAds {

    /**
     * Registers the callbacks first and only then starts caching, so the callbacks are already set
     * when the first load result comes back.
     */
    fun loadAds(activity: Activity?) {
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            override fun onInterstitialShowFailed() {

            }

            override fun onInterstitialClicked() {

            }

            override fun onInterstitialLoaded(p0: Boolean) {

            }

            override fun onInterstitialShown() {

            }

            override fun onInterstitialClosed() {

            }

            // An expired cached ad is replaced at once, but only while the captured activity is
            // still alive; a finishing or null activity skips the reload.
            override fun onInterstitialExpired() {
                if (activity != null && !activity.isFinishing) {
                    Appodeal.cache(activity, Appodeal.INTERSTITIAL)
                }
            }

            override fun onInterstitialFailedToLoad() {

            }

        })
        loadInterstitialAd(activity)
    }

    fun loadInterstitialAd(activity: Activity?) {
        Appodeal.cache(activity, Appodeal.INTERSTITIAL)
    }

    fun isLoadedCache(): Boolean {
        return Appodeal.isLoaded(Appodeal.INTERSTITIAL)
    }

    /**
     * Does nothing when no interstitial is cached, so callers get no feedback when the ad is not
     * ready.
     */
    fun showAds(activty: Activity) {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activty, Appodeal.INTERSTITIAL)
        }
    }
}
