/*
 * Routes server-sent ObCenterConfig entries to ObAdSharePref by placement name, then reads
 * per-position ad ids and enable flags back through ObAdSharePref. setUpObCenterConfigs picks a
 * setter for each entry by its placement string. The getters and isEnable checks call
 * ObAdSharePref extension functions on a Context. Each getter takes a nullable Context and returns
 * 0 or false when it is null. The companion also holds three mutable flags shared across the
 * process, which reset partly clears.
 */
package com.melnevex.library.ads

import android.content.Context

import com.melnevex.library.ads.com.melnevex.library.ads.ObAdSharePref
import com.melnevex.library.ads.service.ObCenterConfig

class PositionAdsCheckInfo {
    /**
     * Every member lives in the companion, so callers use the class name and never create an
     * instance.
     */
    companion object {
        val NAME_BOTTOM_CHAT = "BOTTOM_CHAT"
        val NAME_TOP_CHAT = "TOP_CHAT"
        val NAME_HOME = "HOME"
        val NAME_BOTTOM_NOVEL = "BOTTOM_NOVEL"
        val NAME_CHAPTER_LIST = "CHAPTER_LIST"
        val NAME_RECOMMEND = "RECOMMEND"
        val NAME_RECOMMEND_INTERSTITIAL = "RECOMMEND_INTERSTITIAL"
        /**
         * The value is TAB_CHAT, so a config whose placement is TAB_CHAT goes to the theme-ads
         * setter.
         */
        val NAME_THEME_ADS = "TAB_CHAT"
        val NAME_VIDEO_REWARDED = "REWARDVIDEO"
        val NAME_VIDEO_REWARDED_HOME = "REWARDVIDEO_HOME"
        val NAME_VIDEO_REWARDED_AFTERWHEEL = "REWARDVIDEO_AFTERWHEEL"
        const val NAME_UNLOCK_CHAPTER_KEY = "UNLOCK_CHAPTER_KEY"
        val NAME_UNLOCK_CHAPTER_INTERSTITIAL = "UNLOCK_CHAPTER_INTERSTITIAL"


        /**
         * These are in-memory only. reset clears INTERSITITAL and REWARDED_VIDEO but leaves
         * THEME_ADS unchanged.
         */
        var INTERSITITAL = false
        var REWARDED_VIDEO = false
        var THEME_ADS = false

        /**
         * Clears the two flags first, then hands the same context to ObAdSharePref.reset.
         */
        fun reset(context: Context) {
            INTERSITITAL = false
            REWARDED_VIDEO = false
            ObAdSharePref.reset(context)
        }

        /**
         * A null or empty list does nothing. Placements with no matching branch are skipped
         * without error. Entries are handled in list order, so if two entries share a placement,
         * the setter runs twice and the later entry goes last. For example, [HOME, BOTTOM_COMIC,
         * FOO] calls the interstitial-home setter, then the comic setter, and skips FOO.
         */
        fun setUpObCenterConfigs(context: Context, config: List<ObCenterConfig>?) {
            config?.let {
                it.forEach {
                    when (it.placement) {
                        NAME_BOTTOM_CHAT -> {
                            ObAdSharePref.setUpBottomChatConfigs(context, it)
                        }
                        NAME_BOTTOM_NOVEL -> {
                            ObAdSharePref.setUpBottomNovelConfigs(context, it)
                        }
                        "BOTTOM_COMIC" -> {
                            ObAdSharePref.setupBottomComicConfigs(context, it)
                        }
                        NAME_CHAPTER_LIST -> {
                            ObAdSharePref.setUpChapterListConfigs(context, it)
                        }
                        NAME_RECOMMEND_INTERSTITIAL -> {
                            ObAdSharePref.setUpRecommendInterstitialConfig(context, it)
                        }
                        NAME_RECOMMEND -> {
                            ObAdSharePref.setUpRecommendConfigs(context, it)
                        }
                        NAME_THEME_ADS -> {
                            ObAdSharePref.setUpThemeAdsConfigs(context, it)
                        }
                        NAME_TOP_CHAT -> {
                            ObAdSharePref.setUpTopChatConfigs(context, it)
                        }
                        NAME_HOME -> {
                            ObAdSharePref.setUpInterstitialHomeConfigs(context, it)
                        }
                        NAME_VIDEO_REWARDED -> {
                            ObAdSharePref.setUpVideoRewardedConfigs(context, it)
                        }
                        NAME_VIDEO_REWARDED_HOME -> {
                            ObAdSharePref.setUpVideoRewardedHomeConfigs(context, it)
                        }
                        NAME_VIDEO_REWARDED_AFTERWHEEL -> {
                            ObAdSharePref.setUpVideoRewardedAfterWheelConfigs(context, it)
                        }
                        // The unlock-chapter-key setter is chosen by the
                        // UNLOCK_CHAPTER_INTERSTITIAL placement, not by NAME_UNLOCK_CHAPTER_KEY,
                        // which no branch matches.
                        NAME_UNLOCK_CHAPTER_INTERSTITIAL -> {
                            ObAdSharePref.setUpVideoUnlockChapterKeyConfigs(context, it)
                        }
                    }
                }
            }
        }

        /**
         * Every id getter below follows this shape: the safe-call let skips a null context, the
         * inner let only renames it to ctx, and with(ObAdSharePref) brings the extension function
         * into scope. A null context yields 0 through the elvis operator.
         */
        fun getObAdsBottomChatId(context: Context?): Int {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.getObAdsBottomChatId() }
                }
            } ?: 0
        }

        fun getObAdsTopChatId(context: Context?): Int {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.getObAdsTopChatId() }
                }
            } ?: 0
        }

        fun getObAdsBottomNovelId(context: Context?): Int {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.getObAdsBottomNovelId() }
                }
            } ?: 0
        }

        fun getObAdsChapterListId(context: Context?): Int {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.getObAdsChapterListId() }
                }
            } ?: 0
        }

        fun getObAdsMRecRecommendId(context: Context?): Int {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.getObAdsMRecRecommendId() }
                }
            } ?: 0
        }

        fun getObAdsThemeAdsId(context: Context?): Int {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.getObAdsThemeAdsId() }
                }
            } ?: 0
        }

        fun getObAdsVideoRewardedId(context: Context?): Int {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.getObAdsVideoRewardedId() }
                }
            } ?: 0
        }

        /**
         * Despite this method's name, it reads getObAdsVideoUnlockChapterId.
         */
        fun getObAdsVideoChapterUnlockId(context: Context?): Int {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.getObAdsVideoUnlockChapterId() }
                }
            } ?: 0
        }

        /**
         * The boolean checks follow the same shape as the id getters but fall back to false, so a
         * null context reads as disabled.
         */
        fun isEnableObAdsVideoRewardedPosition(context: Context?): Boolean {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.isEnableObAdsVideoRewardedPosition() }
                }
            } ?: false
        }

        fun isEnableObAdsBottomChatPosition(context: Context?): Boolean {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.isEnableObAdsBottomChatPosition() }
                }
            } ?: false
        }

        fun isEnableObAdsTopChatPosition(context: Context?): Boolean {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.isEnableObAdsTopChatPosition() }
                }
            } ?: false
        }

        fun isEnableObAdsBottomNovelPosition(context: Context?): Boolean {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.isEnableObAdsBottomNovelPosition() }
                }
            } ?: false
        }

        /**
         * Only five positions have an enable check here. The other placements set up above expose
         * only an id getter, or no getter at all.
         */
        fun isEnableObAdsChapterListPosition(context: Context?): Boolean {
            return context?.let {
                it.let { ctx ->
                    with(ObAdSharePref) { ctx.isEnableObAdsChapterListPosition() }
                }
            } ?: false
        }

    }
}
