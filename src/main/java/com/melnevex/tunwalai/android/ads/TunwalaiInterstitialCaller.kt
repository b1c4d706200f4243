/*
 * Wraps an IntersititalCaller to preload interstitial ads and to show one when the user's stored
 * key-usage count reaches the configured stack count. preload sets up the caller with the activity
 * and user before loading ads. checkShowInterstitial reads the stack setting and user state, then
 * calls showInterstitial. showInterstitial needs a READY caller with group info, and it routes by
 * network name to a reused dialog fragment or to the Appodeal SDK. The callback gets true only
 * once the ad closes, and at that point the caller is marked as shown.
 */
package com.melnevex.tunwalai.android.ads

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.melnevex.admobmediator.ObAppodealSdk
import com.melnevex.library.ads.com.melnevex.library.ads.caller.IntersititalCaller
import com.melnevex.library.ads.com.melnevex.library.ads.view.ObIntersititalAdsDialogFragment
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref

import timber.log.Timber

class TunwalaiInterstitialCaller(context: Context) {

    private val caller : IntersititalCaller = IntersititalCaller(context)
    /**
     * One dialog instance is reused for every Melnevex interstitial this caller shows.
     */
    private val melnevexInterstitial : ObIntersititalAdsDialogFragment = ObIntersititalAdsDialogFragment()

    fun preload(activity: Activity, userId: String, count: Int) {
        // The caller is bound to this activity and user before preload requests count ads for the
        // same user.
        caller.setup(activity, userId)
        caller.preload(userId, count)
    }

    fun checkShowInterstitial(activity: FragmentActivity) {
        val unlockChapterAdsStackCount = AppSetting.instant.getUnlockChapterAdsStackCount(activity)
        Timber.i("unlockChapterAdsStackCount: $unlockChapterAdsStackCount")

        val userInfoModel = AppConfig.getInstance().userInfoModel
        // No ad is shown when there is no user info or the user is in VIP mode.
        if (userInfoModel == null) return
        if (userInfoModel.isVipMode) return

        // A stack count of 0 turns the feature off. Without this check, any usage count of 0 or
        // more would pass the comparison below.
        if (unlockChapterAdsStackCount == 0) return

        val checkKeyStack = UserPref.getStackKeyUsageCount(activity, unlockChapterAdsStackCount)
        Timber.i("checkKeyStack: $checkKeyStack")
        // For example, a stack count of 3 shows an ad once the usage count reaches 3. The count is
        // reset only after a shown ad closes, so a failed show tries again on the next call.
        if (checkKeyStack >= unlockChapterAdsStackCount) {
            showInterstitial(activity) { success ->
                if (success) {
                    UserPref.resetStackKeyUsageCount(activity)
                }
            }
        }
    }

    fun showInterstitial(fragmentActivity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (caller.state != IntersititalCaller.AdsState.READY) {
            Timber.i("Interstitial Ads Not Ready ${caller.state}")
            callback(false)
            return
        }

        if (caller.currentGroupInfo == null) {
            Timber.i("Interstitial Ads info == null")
            callback(false)
            return
        }

        // Only the Melnevex, Appodeal and Huawei group names lead to an ad. Any other name, or a
        // null one, reports false.
        when (caller.groupUnitInfo?.name) {
            ObAdsGroupInfo.NETWORK_MELNEVEX -> {
                caller.currentAds?.let { adsInfo ->
                    caller.groupUnitInfo?.let { groupUnitInfo ->
                        showAdsMelnevexInterstitial(fragmentActivity, adsInfo, groupUnitInfo)
                        // The dialog is shown first, and the listener set here calls back true
                        // only when the dialog reports closing. Because the dialog is reused, each
                        // call replaces this listener.
                        melnevexInterstitial.setOnCloseAdsListener {
                            caller.setAdsIsShown()
                            callback(true)
                        }
                    } ?: run {
                        Timber.i("Interstitial Ads groupUnitInfo null")
                        callback(false)
                    }
                } ?: run {
                    Timber.i("Interstitial Ads currentAds null")
                    callback(false)
                }
            }
            ObAdsGroupInfo.NETWORK_APPODEAL, ObAdsGroupInfo.NETWORK_HUAWEI -> {
                caller.showAppodeal(caller.groupUnitInfo)
                // The callback waits for the SDK's interstitial-closed event before the ad is
                // marked shown and success is reported.
                ObAppodealSdk.instance.setOnInterstitialClosed {
                    caller.setAdsIsShown()
                    callback(true)
                }
            }
            else -> callback(false)
        }
    }

    /**
     * Applies the ad's theme to the shared dialog, shows it under the INTERSTITIAL tag in the
     * activity's fragment manager, then binds the ad and its unit info to it.
     */
    fun showAdsMelnevexInterstitial(
        fragmentActivity: FragmentActivity,
        adsInfo: IntersititalAdsInfo,
        groupUnitInfo: ObAdGroupUnitInfo
    ) {
        melnevexInterstitial.setLayoutThemeAds(adsInfo)
        melnevexInterstitial.show(fragmentActivity.supportFragmentManager, "INTERSTITIAL")
        melnevexInterstitial.bindData(adsInfo, groupUnitInfo)
    }
}
