/*
 * Wraps the static Appodeal interstitial API behind one shared instance. getInterstitial registers
 * callbacks, stores an onReady lambda, then either fires it at once when an ad is already cached
 * and showable, or starts caching so onInterstitialLoaded fires it later. Showing an ad clears
 * onReady. Closing or expiry re-caches through a weak activity reference, and closing also runs
 * the close callback.
 */
package com.melnevex.admobmediator

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import java.lang.ref.WeakReference

class ObAppodealSdk {

    private var mOnReadyCallback: (() -> Unit)? = null
    private var onInterstitialClosedCallback: (() -> Unit)? = null

    companion object {
        private var sharedInstance: ObAppodealSdk? = null

        val instance: ObAppodealSdk
            get() {
                // Created on first access; every later access returns that same object.
                if (sharedInstance == null) {
                    sharedInstance = ObAppodealSdk()

                }

                return sharedInstance!!
            }

    }

    fun setOnInterstitialClosed(function: () -> Unit) {
        onInterstitialClosedCallback = function
    }

    fun getInterstitial(activity: Activity, onReady: () -> Unit) {
        mOnReadyCallback = onReady
        // Held weakly so the registered callbacks do not keep the activity alive; it is only
        // needed for re-caching.
        val activityRef = WeakReference(activity)
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            override fun onInterstitialLoaded(p0: Boolean) {
                // Fires on each successful load until removeCallback clears it.
                mOnReadyCallback?.invoke()

            }

            override fun onInterstitialFailedToLoad() {

            }

            override fun onInterstitialShown() {
                // Clearing here stops the re-cache started on close from calling the old onReady
                // again.
                this@ObAppodealSdk.removeCallback()

            }

            override fun onInterstitialShowFailed() {

            }

            override fun onInterstitialClicked() {
            }

            override fun onInterstitialClosed() {

                // Re-caches only while the activity is still reachable and not finishing.
                activityRef.get()?.takeIf { !it.isFinishing }?.let {
                    this@ObAppodealSdk.load(it, Appodeal.INTERSTITIAL)
                }
                onInterstitialClosedCallback?.let {
                    it.invoke()
                }
            }

            override fun onInterstitialExpired() {

                // Expired ads are cached again
                activityRef.get()?.takeIf { !it.isFinishing }?.let {
                    this@ObAppodealSdk.load(it, Appodeal.INTERSTITIAL)
                }
            }
        })

        if (canShow(Appodeal.INTERSTITIAL) && isLoaded(Appodeal.INTERSTITIAL)) {
            mOnReadyCallback?.invoke()
        } else {
            load(activity, Appodeal.INTERSTITIAL)
        }
    }

    fun removeCallback() {
        mOnReadyCallback = null
    }

    fun show(activity: Activity, adType: Int) {
        // If either check fails, nothing is shown and no load is started.
        if (this.isLoaded(adType) && this.canShow(adType)) {
            Appodeal.show(activity, adType)
        }
    }

    fun load(activty: Activity, adType: Int) {
        Appodeal.cache(activty, adType)
    }

    fun isLoaded(adType: Int): Boolean {
        return Appodeal.isLoaded(adType)
    }

    fun canShow(adType: Int): Boolean {
        return Appodeal.canShow(adType)
    }

}
