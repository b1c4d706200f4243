/*
 * Stages chat banner ads for one chapter. init queues at most one top and one bottom in-house MREC
 * ad into buffer lists. nextTopAds and nextBottomAds then move them one at a time into the
 * delivered lists that the getters and counters read. Each queued ad is a "message" ContentEvent
 * wrapping a ContentAdsInfo. Counters ending in Total report ads still buffered, and the others
 * report ads already delivered.
 */
package com.melnevex.lib.chatnovel.datacenter

import android.app.Activity
import android.content.Context
import com.melnevex.lib.chatnovel.services.ads.AdType
import com.melnevex.lib.chatnovel.services.ads.AdsPlacement
import com.melnevex.lib.chatnovel.services.ads.Agency
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.services.ads.AdvertiseInfo
import com.melnevex.shared.models.services.model.ContentEvent

class BannerAdsStorage(
        val activity: Activity?,
        val chapterId: String
) {

    /**
     * Only nextTopAds reads this flag: once it is set, the remaining top buffer is dropped. The
     * bottom buffer is not affected.
     */
    var isFinishedChapter: Boolean = false
    var listenerAdsCallback: OnAdsCallback? = null

    /**
     * These lists hold ads already handed out by nextTopAds and nextBottomAds. Pending ads wait in
     * the buffer lists declared further down.
     */
    val listTopBanner = arrayListOf<ContentEvent>()
    val listBottomBanner = arrayListOf<ContentEvent>()
    /**
     * init reads message[0] for each enabled position, so this list must be non-empty before init
     * runs when either position is enabled.
     */
    var message: List<String> = ArrayList()
    var isDisableTop: Boolean = false
    var isDisableBottom: Boolean = false

    /**
     * Counts only delivered ads. For example, with one top ad delivered and one bottom ad still
     * buffered, this returns 1.
     */
    val adsCount: Int get() = (listTopBanner.size + listBottomBanner.size)
    val topAdsCount: Int get() = listTopBanner.size

    fun setAdsCallBackListener(listener: OnAdsCallback) {
        listenerAdsCallback = listener
    }

    /**
     * Size of the pending top buffer, which shrinks by one on each successful nextTopAds call.
     */
    val topAdsCountTotal: Int get() = listBufferTopBanner.size


    fun getTopBanner(position: Int): ContentEvent {
        return listTopBanner[position]
    }

    val bottomAdsCountTotal: Int get() = listBufferBottomBanner.size


    val bottomAdsCount: Int get() = listBottomBanner.size

    fun getBottomBanner(position: Int): ContentEvent {
        // -1 yields a blank ContentEvent instead of an index error. Any other out-of-range
        // position still throws.
        if (position == -1) {
            return ContentEvent()
        }
        return listBottomBanner[position]
    }

    var mReaderTheme: ReaderConfigV2? = null
    var isInit = false
    /**
     * Only the first call does any work. isInit is set before the disableBubbleAds check, so a
     * call with bubble ads disabled also blocks every later call. The position checks use the
     * activity parameter, while getReaderConfig uses the constructor's activity.
     */
    fun init(activity: Activity, chapterId: String, parentContext: Context, disableInitAds: Boolean, disableBubbleAds: Boolean) {
        if (isInit) {
            return
        }

        isInit = true
        if (disableBubbleAds) {
            return
        }

        // getReaderConfig falls back to a default config when the constructor's activity is null.
        mReaderTheme = this.getReaderConfig()

        // The bottom ad takes the next position when a top ad is queued
        var count = 0
        if (PositionAdsCheckInfo.isEnableObAdsTopChatPosition(activity)) {
            val adsInfo = AdvertiseInfo()
            adsInfo.apply {
                this.duration = 3
                this.agency = "inhouse"
                type = "mrec"
            }
            this.listBufferTopBanner.add(
                    createAdsTop(activity, this.message[0], adsInfo, 0)
            )

            count++
        }

        if (PositionAdsCheckInfo.isEnableObAdsBottomChatPosition(activity)) {
            val adsInfo = AdvertiseInfo()
                    .apply {
                        this.duration = 3
                        this.agency = "inhouse"
                        type = "mrec"
                    }
            this.listBufferBottomBanner.add(
                    createAdsBottom(activity, this.message[0], adsInfo, count)
            )
        }
    }

    /**
     * Builds a message event whose content is a TOP-placement ContentAdsInfo copied from adsInfo.
     * An unrecognised type falls back to AdType.Native, and an unrecognised agency falls back to
     * Agency.Appodeal.
     */
    fun createAdsTop(context: Context?, message: String, adsInfo: AdvertiseInfo, count: Int): ContentEvent {
        val contentEvent = ContentEvent()
        contentEvent.type = "message"
        contentEvent.putThirdPartyImpressionUrl(adsInfo.thirdPartyImpressionUrl)
        contentEvent.putImpressionUrl(adsInfo.impressionUrl)
        val adsBanner = ContentAdsInfo()
        adsBanner.adsPlacement = AdsPlacement.TOP
        adsBanner.imageUrl = adsInfo.imageUrl
        contentEvent.content = adsBanner
        adsBanner.text = message
        adsBanner.type = "banner"
        adsBanner.obGroupID = PositionAdsCheckInfo.getObAdsTopChatId(context)
        adsBanner.duration = adsInfo.duration
        adsBanner.adsPosition = count
        adsBanner.linkUrl = adsInfo.linkUrl
        adsBanner.adType = AdType.fromType(adsInfo.type) ?: AdType.Native
        adsBanner.agency = Agency.fromType(adsInfo.agency) ?: Agency.Appodeal
        adsBanner.impressionUrl = adsInfo.impressionUrl
        adsBanner.thirdPartyImpressionUrl = adsInfo.thirdPartyImpressionUrl

        return contentEvent

    }

    /**
     * Mirrors createAdsTop but sets BOTTOM placement and takes its group ID from the bottom-chat
     * getter.
     */
    fun createAdsBottom(context: Context?, message: String, adsInfo: AdvertiseInfo, count: Int): ContentEvent {
        val contentEvent = ContentEvent()
        contentEvent.type = "message"
        val bubbleBanner = ContentAdsInfo()
        bubbleBanner.adsPlacement = AdsPlacement.BOTTOM
        bubbleBanner.imageUrl = adsInfo.imageUrl
        contentEvent.content = bubbleBanner
        contentEvent.putThirdPartyImpressionUrl(adsInfo.thirdPartyImpressionUrl)
        contentEvent.putImpressionUrl(adsInfo.impressionUrl)
        bubbleBanner.text = message
        bubbleBanner.type = "banner"
        bubbleBanner.obGroupID = PositionAdsCheckInfo.getObAdsBottomChatId(context)
        bubbleBanner.duration = adsInfo.duration
        bubbleBanner.adsPosition = count
        bubbleBanner.duration = adsInfo.duration
        bubbleBanner.linkUrl = adsInfo.linkUrl
        bubbleBanner.adType = AdType.fromType(adsInfo.type) ?: AdType.Native
        bubbleBanner.agency = Agency.fromType(adsInfo.agency) ?: Agency.Appodeal
        bubbleBanner.impressionUrl = adsInfo.impressionUrl
        bubbleBanner.thirdPartyImpressionUrl = adsInfo.thirdPartyImpressionUrl
        return contentEvent

    }

    val listBufferTopBanner = arrayListOf<ContentEvent>()
    /**
     * Returns (true, duration) after moving the head of the buffer into listTopBanner, or (false,
     * 0) when nothing is left. An ad that empties the buffer is flagged as the last top ad.
     */
    fun nextTopAds(): Pair<Boolean, Int?> {
        if (this.isFinishedChapter) {
            this.listBufferTopBanner.clear()
        }
        if (this.listBufferTopBanner.isNotEmpty()) {
            val data = this.listBufferTopBanner.removeAt(0)
            if (data.content is ContentAdsInfo &&
                    this.listBufferTopBanner.size == 0) {
                data.isLastTopAds = true
            }
            val isAdsTopRequired = data.content is ContentAdsInfo
            this.listTopBanner.add(data)
            // Entries built by createAdsTop always hold ContentAdsInfo, so the cast succeeds for
            // them. Any other content would throw here.
            val bannerType = data.content as ContentAdsInfo
            trackingAds(bannerType)
            return Pair(true, bannerType.duration)
        } else {
            return Pair(false, 0)
        }

    }

    val listBufferBottomBanner = arrayListOf<ContentEvent>()
    /**
     * Same flow as nextTopAds, but it ignores isFinishedChapter and marks the final ad with
     * isLastBubble.
     */
    fun nextBottomAds(): Pair<Boolean, Int?> {
        if (this.listBufferBottomBanner.isNotEmpty()) {
            val data = this.listBufferBottomBanner.removeAt(0)
            if (data.content is ContentAdsInfo &&
                this.listBufferBottomBanner.size == 0) {
                data.isLastBubble = true
            }
            this.listBottomBanner.add(data)
            val bannerType = data.content as ContentAdsInfo
            trackingAds(bannerType)
            return Pair(true, bannerType.duration)
        } else {
            return Pair(false, 0)
        }

    }

    interface OnAdsCallback {

    }

    fun trackingAds(contentAdsInfo: ContentAdsInfo) {
        activity?.let {
            contentAdsInfo.agency.data

            when (contentAdsInfo.agency) {
                Agency.Inhouse -> {
                    val linkUrl = contentAdsInfo.linkUrl
                }


                Agency.Appodeal -> {
                }

                else -> {
                    val agency: String = contentAdsInfo.agency.data
                }
            }
        }
    }

    /**
     * A config stored through SharePrefChatUtils is only read when an activity was supplied at
     * construction.
     */
    fun getReaderConfig(): ReaderConfigV2 {
        if (this.activity != null) {
            return SharePrefChatUtils.getReaderConfig(this.activity)
        }
        return ReaderConfigV2()
    }
}
