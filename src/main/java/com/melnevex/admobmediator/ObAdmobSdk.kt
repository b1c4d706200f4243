package com.melnevex.admobmediator

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Shared state holding at most one loaded interstitial and one rewarded ad; each reference is
 * cleared once its ad is shown, dismissed or fails.
 */
class ObAdmobSdk {
    var listNetworkSupport: List<NetworkAds> = listOf()
    private var onCloseAdsListener: (() -> Unit)? = null
    var mInterstitialAd: InterstitialAd? = null
    var mRewardedAd: RewardedAd? = null
    private var userId: String = "guest"
    var listCacheNativeAds: MutableList<NativeAd> = ArrayList()

    companion object {
        val INSTANCE: ObAdmobSdk = ObAdmobSdk()
    }

    class ConfigAdRequest(
        val adRequest: AdRequest.Builder,
        val userId: String,
        val vungleAdUnitId: String?
    )

    /**
     * Every network whose allowSet contains BANNER adjusts the given config; the same config
     * object is returned, so its builder carries their changes.
     */
    fun setUpAdapterBanner(config: ConfigAdRequest): ConfigAdRequest {

        userId = config.userId
        val adRequest = AdRequest.Builder().setRequestAgent("android_studio:ad_template")
        var groupNetworkAds = listNetworkSupport.filter { it.allowSet.contains(NetworkAds.TYPE.BANNER) }

        groupNetworkAds.forEach {
            it.loadBanner(config)
        }

        return config
    }

    /**
     * Networks accepting this type all receive one shared builder, so each can add its extras
     * before anything calls build(); the returned config wraps that builder with no Vungle unit
     * id.
     */
    fun setUpAdapter(userId: String, type: NetworkAds.TYPE): ConfigAdRequest {

        this.userId = userId
        val adRequest = AdRequest.Builder().setRequestAgent("android_studio:ad_template")
        var groupNetworkAds = listNetworkSupport.filter {
            it.acceptSet.contains(type)
        }

        groupNetworkAds.forEach {
            it.load(adRequest, userId, type)
        }
        return ConfigAdRequest(adRequest, userId, null)
    }

    fun loadAdsBanner(
        adView: AdView,
        userId: String,
        bannerAdsUnit: String?
    ) {

        // Let every banner-capable network adapter prepare the request before loading
        val config = setUpAdapterBanner(ConfigAdRequest(AdRequest.Builder(), userId, bannerAdsUnit))

        // Built only after the adapters ran, so their additions are part of this request.
        adView.loadAd(config.adRequest.build())
    }

    fun loadAdsIntersitital(
        context: Context,
        adUnitID: String,
        userId: String,
        intersititalListener: AdmobMediatorInterstitialBuilder.OnIntersititalListener?
    ) {

        // Adapters must run before build() below, or their extras are left out of the request.
        val config = setUpAdapter(userId, NetworkAds.TYPE.INTERSITIAL)

        val adRequestAdmob = config.adRequest
        adRequestAdmob?.let {
            val adRequest = adRequestAdmob.build()
            InterstitialAd.load(context, adUnitID, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    // Stored before onLoaded so a listener that shows at once finds the ad.
                    mInterstitialAd = interstitialAd
                    // Must follow the assignment above: the callback is attached to whatever
                    // mInterstitialAd holds, and nothing is attached while it is null.
                    setFullScreenContentListener(intersititalListener)
                    intersititalListener?.onLoaded()
                    Log.i("yu.test.inter", "onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error.
                    intersititalListener?.onLoadfailed()
                    Log.d("yu.test.inter", loadAdError.toString())
                    // Cleared so an earlier ad is not shown after a failed reload.
                    mInterstitialAd = null
                }
            })
        }

    }

    fun setFullScreenContentListener(listener: AdmobMediatorInterstitialBuilder.OnIntersititalListener?) {
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            // The caller's listener runs first, then the close hook, then the reference is
            // dropped.
            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                listener?.let {
                    it.onAdsClosed()
                }
                onCloseAdsListener?.let {
                    it.invoke()
                }
                mInterstitialAd = null

            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.

                // Set the ad reference to null so you don't show the ad a second time.
                mInterstitialAd = null
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
            }

            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
            }
        }
    }

    fun loadAdsRewardedVideo(
        activity: Activity, userId: String,
        adUnit: String,
        rewardListener: AdmobMediatorRewardBuilder.OnRewardVideoListener?
    ) {
        // Rewarded-capable adapters add their extras to the builder before it is built below.
        val config = setUpAdapter(userId, NetworkAds.TYPE.REWARED)

        // Use an activity context to get the rewarded video instance.
        val adRequest = config.adRequest?.build()
        val adLoadCallback = object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // Handle the error.
                Log.d("yu.test.reward", error.toString())
                mRewardedAd = null
                rewardListener?.onLoadFailed()
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // Same order as the interstitial: store, attach callbacks, then signal ready, so
                // onReady can show immediately.
                mRewardedAd = rewardedAd
                setRewardVideoListener(rewardListener)
                rewardListener?.onReady()
                Log.d("yu.test.reward", "Ad was loaded.")

            }
        }
        RewardedAd.load(activity, adUnit, adRequest!!, adLoadCallback)
    }

    fun setRewardVideoListener(rewardListener: AdmobMediatorRewardBuilder.OnRewardVideoListener?) {
        mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                mRewardedAd = null
                // Fires on every dismissal whether or not a reward was earned; the reward itself
                // arrives through the listener given to show.
                rewardListener?.onVideoFinished()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.

                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                mRewardedAd = null
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.

            }
        }
    }

    fun showAdsRewardedVideo(
        activtity: Activity,
        rewardAdsCallback: OnUserEarnedRewardListener
    ) {
        if (isRewardedReady()) {
            // The callbacks stay on the ad object, so dismissal is still reported after this
            // reference is cleared; a second call does nothing until a new load.
            mRewardedAd?.show(activtity, rewardAdsCallback)
            mRewardedAd = null
        }
    }

    /**
     * Ready means loaded and not yet shown.
     */
    fun isRewardedReady(): Boolean {
        return mRewardedAd != null
    }

}
