/*
 * Loads one ad for a group id in two asynchronous steps. load fetches the group's ad units, then
 * loadAdUnit fetches the banner for the first unit, and listener hears onLoadedAds or
 * noAdsAvaliable. The stored unit and banner info later feed trackImpression and trackClickedAds,
 * which send their analytics URLs through Utils.trackUrl. listener is read only when a callback
 * fires, so it must be set before results arrive.
 */
package com.melnevex.library.ads.caller

import android.annotation.SuppressLint
import androidx.annotation.Keep

import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.service.CoreObAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo

@Keep
class ThemeAdsChat(
        val groupId: Int
) {

    interface AdListener {
        fun noAdsAvaliable()
        fun onLoadedAds(chat: ThemeAdsChat?)
    }


    /**
     * These are appended as query parameters to every tracking URL; null leaves the URLs
     * unchanged.
     */
    var payloads: List<ObAdQueryPayload>? = null

    var currentGroupInfo: ObAdsGroupInfo? = null
    var currentGroup: ObAdGroupUnitInfo? = null
    var currentInfo: ObAdsInfo? = null
    var listener: AdListener? = null

    @SuppressLint("CheckResult")
    fun load() {
        // The returned subscriptions are not kept, so they cannot be cancelled. A null api or null
        // data calls no listener method, while an error reports noAdsAvaliable.
        ObAdsClientService.INSTANCE.api?.getGroupUnit(groupId)?.subscribe({ data ->
            if (data != null) {
                currentGroupInfo = data.data?.items

                loadAdUnit(data.data?.items)
            }
        }, {
            listener?.noAdsAvaliable()
        })
    }


    @SuppressLint("CheckResult")
    fun loadAdUnit(adUnits: ObAdsGroupInfo?) {

        if (adUnits == null || adUnits.isEmpty()) {
            listener?.noAdsAvaliable()
        } else {
            // Only the first ad unit of the group is requested
            val adUnit = adUnits[0]
            // A null unit id requests banner 0. A null info, which is also what a failed request
            // delivers, reports noAdsAvaliable.
            ObAdsClientService.INSTANCE.api?.getBanner(adUnit.id?.toInt() ?: 0)?.subscribe({ info: CoreObAdsInfo?, throwable ->
                if (info != null) {
                    currentGroup = adUnit

                    currentInfo = info.data

                    listener?.onLoadedAds(this)
                } else {
                   listener?.noAdsAvaliable()
                }
            })
        }
    }


    fun trackImpression() {
        currentGroup?.analytics?.impressions?.forEach {url->
            Utils.trackUrl(url, payloads)
        }
        currentInfo?.analytics?.impressions?.forEach {url->
            Utils.trackUrl(url, payloads)
        }

        // Clear impressions so they are only reported once
        currentInfo?.analytics?.impressions = emptyList()
        currentGroup?.analytics?.impressions = emptyList()
    }

    /**
     * Click URLs are never cleared, so every call resends all of them.
     */
    fun trackClickedAds() {
        currentInfo?.analytics?.clicks?.forEach {url->
            Utils.trackUrl(url, payloads)
        }
        currentGroup?.analytics?.clicks?.forEach {url->
            Utils.trackUrl(url, payloads)
        }
    }

}
