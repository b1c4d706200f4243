package com.melnevex.library.ads.com.melnevex.library.ads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.appodeal.ads.Appodeal
import com.appodeal.ads.Native
import com.appodeal.ads.utils.Log
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.com.melnevex.library.ads.pref.AdsPref
import com.melnevex.library.ads.com.melnevex.library.ads.service.model.AgentInfo
import com.melnevex.library.ads.service.AgentUserAPI

object ObAdsSDK {

    /// Store reference of current ads config in case we need to access it
    var currentConfig: ObConfigAds? = null
        private set


    fun init(context: Context, config: ObConfigAds) {
        // Set before anything else so initAppodeal can read ISDEBUG; if init never ran, test ads
        // stay off.
        currentConfig = config
        ObAdsClientService.INSTANCE.init(config)
        // Track this agent only once per account
        if (!AdsPref.isTrackedAgent(context,config.OB_ACCOUNT_ID ?: "0")) {
            prepareAgentUserAgent(context, config, null)
        }
    }


    /**
     * With a null info the agent data is built here from the network operator, device brand and
     * geo-IP region; otherwise the given info is sent as is.
     */
    fun prepareAgentUserAgent(context: Context, ads: ObConfigAds, info: AgentInfo?) {
        if (info != null) {
            val api = AgentUserAPI(ads)
            trackUserAgent(context, ads.OB_ACCOUNT_ID ?: "0", api, info)
            // Here too the stamp follows the request start, not its result.
            AdsPref.stampIsTrackedAgent(context, api.config.OB_ACCOUNT_ID ?: "0")
        } else {


            // Collect network operator and device brand for the agent info
            val telephonyManager = context
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Empty when no operator is known, such as without a SIM; it is sent unchanged.
            val operator = telephonyManager.networkOperatorName

            val anInfo = AgentInfo()
            anInfo.mobileNetwork = operator
            anInfo.mobileBrand = Build.BRAND

            // Look up the region first; track the agent whether or not the lookup succeeds
            val api = AgentUserAPI(ads)
            val location = api.getGeoIP()
            location.subscribe({ geoIp ->
                anInfo.region = geoIp.region_name ?: ""
                trackUserAgent(context, ads.OB_ACCOUNT_ID ?: "0", api, anInfo)
            }, {
                trackUserAgent(context, ads.OB_ACCOUNT_ID ?: "0", api, anInfo)
            })

            // The account is stamped as soon as the lookup is subscribed, not when tracking
            // finishes, so a failed track is not re-sent on a later init.
            AdsPref.stampIsTrackedAgent(context, api.config.OB_ACCOUNT_ID ?: "0")

        }
    }

    /**
     * Success and error results are both ignored; appId is the account id, or "0" when unset.
     */
    fun trackUserAgent(context: Context, appId: String, api: AgentUserAPI, agentInfo: AgentInfo) {
        api.trackAgent(appId, agentInfo)
                .subscribe({ response ->
                }, { e ->
                })
    }

    fun initAppodeal(activity: Activity, appodealAppKey: String, adTypes: Int) {

        //ignore specific ads network
        Appodeal.disableNetwork(activity, "vungle")

        // Verbose logging is on in every build, not only debug.
        Appodeal.setLogLevel(Log.LogLevel.verbose)

        // Turn on/off Appodeal test ads
        Appodeal.setTesting(currentConfig?.ISDEBUG ?: false)

        //General options

        //disable auto caching for rewarded video
        Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, false)

        //disable auto caching for interstitial
        Appodeal.setAutoCache(Appodeal.INTERSTITIAL, false)

        //disable auto caching for native
        Appodeal.setAutoCache(Appodeal.NATIVE, false)

        //disable auto caching for MREC
        Appodeal.setAutoCache(Appodeal.MREC, false)

        //require all native media assets and let the native ad type be chosen automatically
        Appodeal.setRequiredNativeMediaAssetType(Native.MediaAssetType.ALL)
        Appodeal.setNativeAdType(Native.NativeAdType.Auto)

        //mute video ads when calls are muted
        Appodeal.muteVideosIfCallsMuted(true)

        //share the same ads instance across activities
        Appodeal.setSharedAdsInstanceAcrossActivities(true)

        //start appodeal

        Appodeal.initialize(activity, appodealAppKey, adTypes, true)
    }



}
