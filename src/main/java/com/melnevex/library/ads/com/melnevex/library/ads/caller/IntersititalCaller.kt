/*
 * Preloads one interstitial ad for an ad group and tracks its impressions. It first asks the ads
 * client service for the group's ordered list of ad units, then tries units from the front one at
 * a time. Each unit's network name picks a path: service-hosted ads are fetched through the API,
 * AdMob and Appodeal load through their SDKs, and Huawei is shown at once. The `state` field moves
 * from IDLE to LOADING to READY, and preload does nothing unless it is IDLE, so callers must call
 * setAdsIsShown after showing an ad. setup should run first so the Appodeal and Huawei paths have
 * an Activity.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.caller

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast

import com.melnevex.admobmediator.AdmobMediatorInterstitialBuilder
import com.melnevex.admobmediator.ObAdConfig
import com.melnevex.admobmediator.ObAdmobSdk
import com.melnevex.admobmediator.ObAppodealSdk
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.mediator.HuaweiInterstitialManagerImpl
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.view.ObAdListener

import java.lang.ref.WeakReference

class IntersititalCaller(private val context: Context) {

    /**
     * Written from async load callbacks as well as from callers; preload only starts work when
     * this is IDLE.
     */
    var state: AdsState = AdsState.IDLE
    private var obAdGroupId: Int = -1
    /**
     * Stays "-1" until setup or preload supplies one; it is passed to the AdMob load.
     */
    private var userId: String = "-1"

    /**
     * Held weakly so this caller does not keep an Activity alive; the Appodeal and Huawei paths
     * silently do nothing once it is cleared.
     */
    private var lastActivity : WeakReference<Activity>? = null
    var listener : ObAdListener? = null
    var currentAds : IntersititalAdsInfo? = null
        private set
    private val adMob = AdmobMediatorInterstitialBuilder()

    /**
     * The same list object that fetchData removes units from, so an API failure retries with
     * whatever units remain.
     */
    var currentGroupInfo : ObAdsGroupInfo? = null
    private var currentSelectAdUnit : ObAdGroupUnitInfo? = null
    var groupUnitInfo: ObAdGroupUnitInfo? = null

    private var payloads: List<ObAdQueryPayload>? = null

    private val appodealSdk: ObAppodealSdk = ObAppodealSdk.instance
    private val huaweiSdk: HuaweiInterstitialManagerImpl by lazy { HuaweiInterstitialManagerImpl() }

    fun setup(activity: Activity, userId: String) {
        lastActivity = WeakReference(activity)
        this.userId = userId
    }

    /**
     * The ids are stored before the state check, so a call made while LOADING or READY still
     * updates them but starts no new load.
     */
    fun preload(userId: String, obAdGroupId: Int) {
        this.userId = userId
        this.obAdGroupId = obAdGroupId

        if (state != AdsState.IDLE) {
            return
        }
        state = AdsState.LOADING
        Log.d("Ads inter flow", "preloading ads...")

        // Get Ads unit ID
        ObAdsClientService.INSTANCE.api?.getGroupUnit(obAdGroupId)?.let { groupAdsInfo ->
            groupAdsInfo.subscribe({
                // A null response, data or item list resets to IDLE and tells the listener; the
                // error callback below resets to IDLE without telling it.
                it?.data?.items?.let { adsGroupInfo ->
                    currentGroupInfo = adsGroupInfo
                    fetchData(adsGroupInfo)
                }?: run {
                    state = AdsState.IDLE
                    listener?.noAdsAvaliable()
                }
            }, { _->
                state = AdsState.IDLE
            })
        } ?: run {
            // Reached when the API is absent or returns no request, leaving the caller free to
            // preload again.
            state = AdsState.IDLE
        }
    }

    /**
     * Consumes the group front-first: for [admob, huawei], the first call removes admob and leaves
     * [huawei] for a later retry.
     */
    private fun fetchData(adsGroupInfo: ObAdsGroupInfo) {
        if (adsGroupInfo.isEmpty()) {
            listener?.noAdsAvaliable()
            state = AdsState.IDLE
            return
        }

        // Seek Ads Info
        val adGroupUnitInfo: ObAdGroupUnitInfo? = try {
            // Removing the unit from the shared list ensures that a retry moves on to the next
            // unit.
            adsGroupInfo.removeAt(0)
        } catch (e: NoSuchElementException) {
            null
        }

        adGroupUnitInfo?.run {
            when (name) {
                ObAdsGroupInfo.NETWORK_MELNEVEX -> {
                    listener?.onAdsDisplay(adsGroupInfo, adGroupUnitInfo)
                    // A null id is requested as unit 0. A request error calls fetchData again with
                    // the remaining units.
                    ObAdsClientService.INSTANCE.api?.getIntersitial(id?.toInt() ?: 0)?.let {
                        it.subscribe({
                            it?.let {
                                bindData(it.data, adGroupUnitInfo)
                            }
                        }, {
                            currentGroupInfo?.let { fetchData(it) }
                        })
                    }

                }
                ObAdsGroupInfo.NETWORK_ADMOB -> {
                    id?.let {
                        // The listener is told about the unit before its ad has loaded.
                        listener?.onAdsDisplay(adsGroupInfo, adGroupUnitInfo)
                        preloadAdmob(adGroupUnitInfo)
                    }
                }
                ObAdsGroupInfo.NETWORK_APPODEAL -> {
                    id?.let {
                        listener?.onAdsDisplay(adsGroupInfo, adGroupUnitInfo)
                        preloadAppodeal(adGroupUnitInfo)
                    }
                }
                ObAdsGroupInfo.NETWORK_HUAWEI -> {
                    id?.let {
                        listener?.onAdsDisplay(adsGroupInfo, adGroupUnitInfo)
                        // Huawei ads are shown straight away instead of being kept ready, so the
                        // state goes back to IDLE rather than READY.
                        showHuawei(adGroupUnitInfo)
                        state = AdsState.IDLE
                    }
                }
                else -> {   // default as Melnevex
                    listener?.onAdsDisplay(adsGroupInfo, adGroupUnitInfo)
                    ObAdsClientService.INSTANCE.api?.getIntersitial(id?.toInt() ?: 0)?.let {
                        it.subscribe({
                            it?.let {
                                bindData(it.data, adGroupUnitInfo)
                            }
                        }, {
                            currentGroupInfo?.let { fetchData(it) }
                        })
                    }
                }
            }
        }

        // Records the unit taken in this round; it is null if nothing could be removed.
        currentSelectAdUnit = adGroupUnitInfo
    }

    private fun preloadAppodeal(info: ObAdGroupUnitInfo) {
        lastActivity?.get()?.let {
            appodealSdk.getInterstitial(it, onReady = {
                state = AdsState.READY
                groupUnitInfo = info
            })
        }
    }

    fun showAppodeal(info: ObAdGroupUnitInfo?) {
        lastActivity?.get()?.let {
            appodealSdk.show(it, 3)
            // Impression URLs are tracked right after the show call, whenever an Activity is still
            // available.
            info?.analytics?.impressions?.let {
                trackImpression(it)
            }
        }
    }

    private fun showHuawei(info: ObAdGroupUnitInfo) {
        lastActivity?.get()?.let {
            // Impressions are counted only when the SDK reports through onShowAd.
            huaweiSdk.showInterstitial(it, info.id, onShowAd = {
                info.analytics?.impressions?.let {
                    trackImpression(it)
                }
            })
        }
    }

    /**
     * Marks the caller READY and keeps the ad data and its unit for the code that displays it.
     */
    fun bindData(data: IntersititalAdsInfo, select: ObAdGroupUnitInfo) {
        Toast.makeText(context, "Interstitial Ads Load success (Ob)", Toast.LENGTH_SHORT).show()

        state = AdsState.READY
        currentAds = data
        groupUnitInfo = select
        Log.d("Ads inter flow", "preloading ads melnevex was complete - state : $state")
    }

    /**
     * Each URL is tracked separately with the same payloads.
     */
    fun trackImpression(listUrl: List<String>) {
        listUrl.forEach { obAdsUrl ->
            Utils.trackUrl(obAdsUrl, payloads)
        }
    }

    private fun preloadAdmob(adGroupUnitInfo: ObAdGroupUnitInfo) {
        // A unit without an id falls back to the recommended AdMob interstitial id from
        // ObAdConfig.
        ObAdmobSdk.INSTANCE.loadAdsIntersitital(
            context,
            adGroupUnitInfo.id ?: ObAdConfig.AD_MOB_INTERSTITIAL_RECOMMEND,
            userId,
            object : AdmobMediatorInterstitialBuilder.OnIntersititalListener {
                override fun onLoaded() {
                    state = AdsState.READY
                    groupUnitInfo = adGroupUnitInfo
                    Toast.makeText(context, "Interstitial Ads Load success (Admob)", Toast.LENGTH_SHORT).show()

                    Log.d("Ads inter flow", "preloading ads mob was complete - state : $state")
                }

                // A failed AdMob load returns to IDLE without trying the next unit in the group.
                override fun onLoadfailed() {
                    state = AdsState.IDLE
                }
            })
    }


    enum class AdsState {
        IDLE,
        LOADING,
        READY
    }

    /**
     * Must be called after an ad is shown; until then, preload returns early.
     */
    fun setAdsIsShown() {
        state = AdsState.IDLE
    }
}
