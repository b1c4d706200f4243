/*
 * Loads one rewarded ad for an ad group and shows it, trying the group's units one after another.
 * preload stores the activity, user and group id, then asks the ads API for the group's units and
 * keeps those with a refKey. fetchData takes units from the front of that shared list and branches
 * on the network name. A failed in-house request moves on to the next unit. state goes from IDLE
 * to LOADING to Ready, and then back to IDLE once a reward token is saved or a load fails. showAds
 * should follow a Ready state; a finished video requests a token, stores it per group id and
 * passes it to callerListener.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.caller

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks
import com.melnevex.admobmediator.AdmobMediatorRewardBuilder
import com.melnevex.admobmediator.ObAdmobSdk
import com.melnevex.admobmediator.ObAppodealSdk
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.com.melnevex.library.ads.mediator.HuaweiRewardVideoManager
import com.melnevex.library.ads.mediator.HuaweiRewardVideoManagerImpl
import com.melnevex.library.ads.com.melnevex.library.ads.pref.AdsPref
import com.melnevex.library.ads.com.melnevex.library.ads.view.ObRewardVideoAdsDialogFragment
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.TokenInfo
import com.melnevex.library.ads.view.ObAdListener
import java.lang.ref.WeakReference
import java.util.NoSuchElementException

class RewardCaller {

    /**
     * Passed to the Admob rewarded loader; "-1" until preload sets it.
     */
    var userId: String = "-1"

    /**
     * Also the cache key, as a string, for saved reward tokens.
     */
    var obAdGroupId: Int = -1

    /**
     * Held weakly so this caller does not keep the activity alive; each SDK call is skipped once
     * the activity is collected.
     */
    var lastActivity: WeakReference<Activity>? = null
        private set

    var state: AdsState = AdsState.IDLE

    /**
     * Unit taken by the latest fetchData; it decides which branch showAds takes and which refKey
     * goes with the token request.
     */
    private var currentSelectAdUnit: ObAdGroupUnitInfo? = null

    private var payloads: List<ObAdQueryPayload>? = null
    /**
     * Remaining candidate units. fetchData gets this same object and removes from its head, so the
     * list shrinks as units are tried.
     */
    var currentGroupInfo: ObAdsGroupInfo? = null

    /**
     * Set only by bindData; showMelnevexAds needs it together with currentAds.
     */
    private var groupUnitInfo: ObAdGroupUnitInfo? = null
    /**
     * Written only by bindData, so the Admob and Appodeal ready callbacks pass on whatever it
     * already holds, possibly null.
     */
    var currentAds: IntersititalAdsInfo? = null
        private set

    var listener: ObAdListener? = null

    var callerListener: OnCallerListener? = null

    /**
     * Ignored unless IDLE, so repeated calls while loading or ready do nothing. The arguments are
     * stored before the token check. If a token for this group is still cached, it throws instead
     * of loading, so removeTokenCache must run first.
     */
    fun preload(activity: Activity, userId: String, obAdGroupId: Int) {
        if (state != AdsState.IDLE) {
            return
        }
        prepareDataBeforePreload(activity, userId, obAdGroupId)
        if (haveTokenCache(activity)) {
            throw IllegalStateException("please implement reclaim first")
        } else {
            preloadAds()
        }
    }

    private fun prepareDataBeforePreload(activity: Activity, userId: String, obAdGroupId: Int) {
        this.lastActivity = WeakReference(activity)
        this.userId = userId
        this.obAdGroupId = obAdGroupId
    }

    /**
     * LOADING is set before the request. On a request error the state returns to IDLE and the
     * listener hears that no ad is available.
     */
    private fun preloadAds() {
        state = AdsState.LOADING
        ObAdsClientService.INSTANCE.api?.getGroupUnit(obAdGroupId)?.subscribe({ coreAdsGroupInfo ->
            if (coreAdsGroupInfo != null) {
                currentGroupInfo = coreAdsGroupInfo.data?.items
                filterAvailableAdsGroupInfoByRefKey(currentGroupInfo)
                fetchData(
                    currentGroupInfo!!
                )
            }
        }, {
            state = AdsState.IDLE
            listener?.noAdsAvaliable()
        })
    }

    /**
     * Leaves only units with a refKey, which callGenrateToken sends with the token request.
     */
    private fun filterAvailableAdsGroupInfoByRefKey(groupInfo: ObAdsGroupInfo?) {
        groupInfo?.removeAll {
            it.refKey.isNullOrEmpty()
        }
    }

    fun removeTokenCache(activity: Activity) {
        AdsPref.removeToken(activity, obAdGroupId.toString())
    }

    /**
     * Takes an explicit group id, so it can read a token for a group other than the current one.
     */
    fun getTokenCache(activity: Activity, obAdGroupId: Int): TokenInfo? {
        return AdsPref.getTokenCache(activity, obAdGroupId.toString())
    }

    private fun haveTokenCache(activity: Activity): Boolean {
        return AdsPref.getTokenCache(activity, obAdGroupId.toString()) != null
    }

    /**
     * Empty list: back to IDLE with no ad. Otherwise the first unit is removed and tried. With
     * units [A, B, C] the first call tries A and leaves [B, C]; if A is in-house and its request
     * fails, the error path calls this again and B is tried. onAdsDisplay receives the remaining
     * list and the chosen unit.
     */
    private fun fetchData(info: ObAdsGroupInfo) {
        if (info == null || info.isEmpty()) {
            state = AdsState.IDLE
            listener?.noAdsAvaliable()
        } else {
            var selected: ObAdGroupUnitInfo? = null
            try {
                selected = info.removeAt(0)
                when (selected.name) {
                    ObAdsGroupInfo.NETWORK_MELNEVEX -> {
                        listener?.onAdsDisplay(info, selected)
                        // The unit id is read as an Int, and a null id becomes 0.
                        ObAdsClientService.INSTANCE.api?.getRewardAds(selected.id?.toInt() ?: 0)
                            ?.subscribe({ coreIntersititial ->
                                if (coreIntersititial != null) {
                                    bindData(
                                        coreIntersititial.data as IntersititalAdsInfo,
                                        selected
                                    )
                                }
                            }, {
                                // Request failed: fall through to the next unit left in the group
                                // list.
                                currentGroupInfo?.let { groupInfo ->
                                    fetchData(groupInfo)
                                }
                            })
                    }
                    ObAdsGroupInfo.NETWORK_ADMOB -> {
                        val unitId = selected.id
                        if (unitId != null) {
                            listener?.onAdsDisplay(info, selected)
                            preloadAdmob(unitId)
                        }
                    }
                    ObAdsGroupInfo.NETWORK_APPODEAL -> {
                        val unitId = selected.id
                        if (unitId != null) {
                            listener?.onAdsDisplay(info, selected)
                            preloadAppodeal(selected)
                        }
                    }
                    ObAdsGroupInfo.NETWORK_HUAWEI -> {
                        val unitId = selected.id
                        if (unitId != null) {
                            listener?.onAdsDisplay(info, selected)
                            preloadHuawei(selected)
                        }

                    }
                    else -> {
                        listener?.onAdsDisplay(info, selected)
                        ObAdsClientService.INSTANCE.api?.getRewardAds(selected.id?.toInt() ?: 0)
                            ?.subscribe({ coreIntersititial ->
                                if (coreIntersititial != null) {
                                    bindData(
                                        coreIntersititial.data as IntersititalAdsInfo,
                                        selected
                                    )
                                }
                            }, {
                                currentGroupInfo?.let { groupInfo ->
                                    fetchData(groupInfo)
                                }
                            })
                    }
                }
            } catch (e: NoSuchElementException) {
                state = AdsState.IDLE
            }
            // Recorded even while the network load is still pending, so later callbacks, showAds
            // and the token request use this unit.
            currentSelectAdUnit = selected
        }
    }

    /**
     * Registers fresh callbacks on Appodeal's shared rewarded-video callback slot before each
     * load, replacing any earlier ones. Loaded marks Ready, a finished video requests the token,
     * and impressions are tracked when the video closes.
     */
    private fun preloadAppodeal(selected: ObAdGroupUnitInfo) {
        lastActivity?.get()?.let { activity ->
            Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
                override fun onRewardedVideoLoaded(p0: Boolean) {
                    state = AdsState.Ready
                    listener?.currentAds(currentAds)
                }

                override fun onRewardedVideoFailedToLoad() {
                    listener?.noAdsAvaliable()
                }

                override fun onRewardedVideoShowFailed() {

                }

                override fun onRewardedVideoShown() {

                }

                override fun onRewardedVideoFinished(p0: Double, p1: String?) {
                    callGenrateToken()
                }

                override fun onRewardedVideoClosed(p0: Boolean) {
                    selected.analytics?.impressions?.let { impressions -> trackImpression(impressions) }
                }

                override fun onRewardedVideoExpired() {

                }

                override fun onRewardedVideoClicked() {

                }

            })
            appodealSdk.load(activity, Appodeal.REWARDED_VIDEO)
        }
    }

    /**
     * Registers an empty reward callback, then preloads the unit id with the Huawei manager.
     */
    private fun preloadHuawei(selected: ObAdGroupUnitInfo) {
        lastActivity?.get()?.let { activity ->
            huaweiSdk.setRewardCallback(object :
                HuaweiRewardVideoManager.OnRewardCallback {

            })
            huaweiSdk.preload(activity, selected.id)
        }
    }

    /**
     * In-house ad arrived: keep its data and unit for showMelnevexAds, mark Ready and hand the
     * data to the listener.
     */
    private fun bindData(data: IntersititalAdsInfo, selected: ObAdGroupUnitInfo) {
        currentAds = data
        groupUnitInfo = selected
        state = AdsState.Ready
        listener?.currentAds(currentAds)
    }

    /**
     * Each impression URL goes to Utils.trackUrl together with payloads.
     */
    private fun trackImpression(impressions: List<String>?) {
        impressions?.forEach { url -> Utils.trackUrl(url, payloads) }
    }

    /**
     * Admob gets the user id with the unit. When the video finishes, callerListener hears
     * onAdsFinished before the token is requested; a load failure resets to IDLE.
     */
    private fun preloadAdmob(unitId: String) {
        lastActivity?.get()?.let { activity ->
            ObAdmobSdk.INSTANCE.loadAdsRewardedVideo(
                activity,
                userId,
                unitId,
                object : AdmobMediatorRewardBuilder.OnRewardVideoListener {
                    override fun onReady() {
                        state = AdsState.Ready
                        listener?.currentAds(currentAds)
                    }

                    override fun onVideoFinished() {
                        callerListener?.onAdsFinished()
                        callGenrateToken()
                    }

                    override fun onLoadFailed() {
                        state = AdsState.IDLE
                        listener?.noAdsAvaliable()
                    }
                }
            )

        }
    }

    /**
     * The dialog and its reward listener are built on the calling thread and shown on the UI
     * thread. Nothing is shown unless both currentAds and groupUnitInfo are set. The theme is
     * applied before show and the data bound after it.
     */
    private fun showMelnevexAds(fragmentManager: FragmentManager) {
        val dialog = ObRewardVideoAdsDialogFragment()
        dialog.rewardVideoListener = object : ObRewardVideoAdsDialogFragment.RewardVideoListener {
            override fun onRewardedVideo() {
                callGenrateToken()
            }
        }
        lastActivity?.get()?.runOnUiThread {
            if (currentAds != null && groupUnitInfo != null) {
                dialog.setLayoutThemeAds(currentAds!!)
                dialog.show(fragmentManager, "reward")
                dialog.bindData(currentAds!!, groupUnitInfo!!)
            }
        }
    }

    /**
     * Impressions are tracked when showing starts here, while the Appodeal path tracks them when
     * the video closes.
     */
    private fun showAdmob() {
        currentSelectAdUnit?.let { adsGroupItem ->
            adsGroupItem.analytics?.impressions?.let { impressions ->
                trackImpression(impressions)
            }
        }
        lastActivity?.get()?.let { activity ->
            ObAdmobSdk.INSTANCE.showAdsRewardedVideo(activity) {
            }
        }
    }

    /**
     * Sends the group id and the selected unit's refKey. On success, with a live activity and
     * token data, it resets to IDLE, saves the token under the group id and passes it to
     * onRewarded. The saved token makes the next preload throw until it is removed. An error
     * resets to IDLE and reports no ad.
     */
    private fun callGenrateToken() {
        val unit = ObAdsClientService.INSTANCE.rewardAPI?.getToken(
            obAdGroupId,
            currentSelectAdUnit?.refKey
        )
        unit?.subscribe({ coreRewardTokenInfo ->
            if (coreRewardTokenInfo != null) {
                lastActivity?.get()?.let { activity ->
                    coreRewardTokenInfo.data?.let { tokenInfo ->
                        state = AdsState.IDLE
                        AdsPref.saveSaveToken(
                            activity,
                            obAdGroupId.toString(),
                            tokenInfo
                        )
                        callerListener?.onRewarded(tokenInfo)
                    }
                }
            }
        }, {
            state = AdsState.IDLE
            listener?.noAdsAvaliable()
        })
    }

    fun isReady(): Boolean {
        return (state == AdsState.Ready)
    }

    /**
     * Branches on the selected unit's network. Only the in-house branch checks isReady; Admob asks
     * its SDK; Appodeal and Huawei show without a check. With no unit selected nothing happens.
     */
    fun showAds(fragmentManager: FragmentManager) {
        when (currentSelectAdUnit?.name) {
            ObAdsGroupInfo.NETWORK_MELNEVEX -> {
                if (isReady()) {
                    showMelnevexAds(fragmentManager)
                }
            }
            ObAdsGroupInfo.NETWORK_ADMOB -> {
                if (ObAdmobSdk.INSTANCE.isRewardedReady()) {
                    showAdmob()
                }
            }
            ObAdsGroupInfo.NETWORK_APPODEAL -> {
                lastActivity?.get()?.let { activity ->
                    appodealSdk.show(activity, Appodeal.REWARDED_VIDEO)
                }
            }
            ObAdsGroupInfo.NETWORK_HUAWEI -> {
                lastActivity?.get()?.let { activity ->
                    huaweiSdk.show(activity)
                }
            }
        }
    }

    enum class AdsState {
        IDLE, LOADING, Ready
    }

    /**
     * Created on first use, so the SDK instance is only touched by the Appodeal paths.
     */
    private val appodealSdk: ObAppodealSdk by lazy {
        ObAppodealSdk.instance
    }

    /**
     * One manager per caller, created on first Huawei preload or show.
     */
    private val huaweiSdk: HuaweiRewardVideoManager by lazy {
        HuaweiRewardVideoManagerImpl()
    }

    /**
     * onAdsFinished has an empty default and is called only on the Admob path; onRewarded receives
     * the saved token.
     */
    interface OnCallerListener {
        fun onAdsFinished() {}
        fun onRewarded(tokenInfo: TokenInfo)
    }
}
