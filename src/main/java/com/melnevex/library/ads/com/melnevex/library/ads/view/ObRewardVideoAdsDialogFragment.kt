/*
 * Extends the interstitial dialog so that closing the ad first notifies an optional reward
 * listener and then runs the parent's close handling.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.view

class ObRewardVideoAdsDialogFragment : ObIntersititalAdsDialogFragment() {

    public var rewardVideoListener: RewardVideoListener? = null

    interface RewardVideoListener{
        fun onRewardedVideo()
    }

    override fun onClickCloseAds() {
        // This runs before super, so the listener is told first; with no listener set it does
        // nothing.
        callReward()
        super.onClickCloseAds()
    }

    fun callReward(){
        rewardVideoListener?.onRewardedVideo()
    }

}
