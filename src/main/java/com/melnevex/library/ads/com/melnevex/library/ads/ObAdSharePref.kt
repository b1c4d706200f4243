/*
 * Stores ad placement configs in one private SharedPreferences file, with one JSON-encoded
 * ObCenterConfig per placement key. Each setter serializes its config with toJsonString and
 * overwrites its key. The Context extension getters read a key back through toObCenterConfig and
 * expose only its id or enabled flag, falling back to 0 or false. Those fallbacks apply until the
 * matching setter has run, and again after reset.
 */
package com.melnevex.library.ads.com.melnevex.library.ads

import android.content.Context
import com.google.gson.Gson
import com.melnevex.library.ads.service.ObCenterConfig
import java.util.Locale

/**
 * There is no in-memory cache, so every getter rereads the preferences and parses the JSON again.
 */
object ObAdSharePref {
    private val gson: Gson by lazy { Gson() }

    /**
     * Every setter, getter and reset opens this same file name in MODE_PRIVATE, so reset wipes all
     * placements together.
     */
    private const val PREF_NAME = "pref_ob_ads_config"
    /**
     * Only setUpInterstitialHomeConfigs writes this key, and only for configs whose type is
     * interstitial.
     */
    private const val KEY_OB_ADS_CONFIGS_HOME = "key_ob_ads_config_info_home"
    private const val KEY_OB_ADS_VIDEO_REWARDED = "key_ob_ads_config_info_video_rewarded"
    private const val KEY_OB_ADS_VIDEO_REWARDED_HOME = "key_ob_ads_config_info_video_rewarded_home"
    private const val KEY_OB_ADS_VIDEO_REWARDED_AFTERWHEEL =
        "key_ob_ads_config_info_video_rewarded_afterwheel"
    private const val KEY_OB_ADS_VIDEO_UNLOCK_CHAPTER_KEY =
        "key_ob_ads_config_info_unlock_chapter_key"
    /**
     * Both getObAdsBottomChatId and isEnableObAdsBottomChatPosition read this key, so one stored
     * config supplies both the id and the enabled flag.
     */
    private const val KEY_OB_ADS_CONFIGS_BOTTOM_CHAT = "key_ob_ads_config_info_bottom_chat"
    private const val KEY_OB_ADS_CONFIGS_BOTTOM_NOVEL = "key_ob_ads_config_info_bottom_novel"
    private const val KEY_OB_ADS_CONFIGS_CHAPTER_LIST = "key_ob_ads_config_info_chapter_list"
    private const val KEY_OB_ADS_CONFIGS_RECOMMEND_MREC = "key_ob_ads_config_info_mrec_recommend"
    private const val KEY_OB_ADS_CONFIGS_THEME_ADS = "key_ob_ads_config_info_theme_ads"
    private const val KEY_OB_ADS_CONFIGS_BOTTOM_COMIC = "key_ob_ads_config_info_bottom_comic"

    /**
     * Like bottom chat, this one key feeds both the id getter and the enabled getter.
     */
    private const val KEY_OB_ADS_CONFIGS_TOP_CHAT = "key_ob_ads_config_info_top_chat"
    private const val KEY_OB_ADS_CONFIGS_RECOMMEND_INTERSTITIAL =
        "key_ob_ads_config_info_interstitial_recommend"

    /**
     * Reads the raw string for the key, or the default if the key was never written, and hands it
     * to toObCenterConfig, which turns any Gson exception into null. Callers therefore get null
     * for an absent entry and for a malformed one alike.
     */
    private fun Context.getObCenterConfigFromSharePref(key: String?): ObCenterConfig? {
        val sharePref = this.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = sharePref.getString(key, "")
        return json.toObCenterConfig()
    }

    /**
     * Each id getter maps a null config to 0, so callers cannot tell an unset placement from one
     * whose stored id is 0.
     */
    fun Context.getObAdsVideoUnlockChapterId(): Int =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_VIDEO_UNLOCK_CHAPTER_KEY)?.id
            ?: 0

    fun Context.getObAdsVideoRewardedId(): Int =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_VIDEO_REWARDED)?.id ?: 0

    fun Context.getObAdsBottomChatId(): Int =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_BOTTOM_CHAT)?.id
            ?: 0

    fun Context.getObAdsTopChatId(): Int =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_TOP_CHAT)?.id ?: 0

    fun Context.getObAdsBottomNovelId(): Int =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_BOTTOM_NOVEL)?.id
            ?: 0

    fun Context.getObAdsChapterListId(): Int =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_CHAPTER_LIST)?.id
            ?: 0

    fun Context.getObAdsMRecRecommendId(): Int =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_RECOMMEND_MREC)?.id
            ?: 0

    fun Context.getObAdsThemeAdsId(): Int =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_THEME_ADS)?.id ?: 0

    /**
     * Each enabled getter reads and parses the config again rather than reusing the id lookup, and
     * a missing or unparsable entry counts as disabled.
     */
    fun Context.isEnableObAdsBottomChatPosition(): Boolean =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_BOTTOM_CHAT)?.enabled
            ?: false

    fun Context.isEnableObAdsTopChatPosition(): Boolean =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_TOP_CHAT)?.enabled
            ?: false

    fun Context.isEnableObAdsBottomNovelPosition(): Boolean =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_BOTTOM_NOVEL)?.enabled
            ?: false

    fun Context.isEnableObAdsChapterListPosition(): Boolean =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_CONFIGS_CHAPTER_LIST)?.enabled
            ?: false

    fun Context.isEnableObAdsVideoRewardedPosition(): Boolean =
        this.getObCenterConfigFromSharePref(KEY_OB_ADS_VIDEO_REWARDED)?.enabled
            ?: false

    /**
     * clear() removes every key in the file. apply() updates the in-memory preferences at once and
     * writes to disk in the background, so getters called right afterwards already return the
     * defaults.
     */
    fun reset(context: Context) {
        val sharePref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sharePref.edit().clear().apply()
    }

    /**
     * Each setter replaces whatever JSON was under its key with no merge, so a later call for the
     * same placement wins; apply() keeps the write off the caller's thread.
     */
    fun setupBottomComicConfigs(context: Context, bottomComicConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_CONFIGS_BOTTOM_COMIC, bottomComicConfig.toJsonString()).apply()
    }

    fun setUpChapterListConfigs(context: Context, chapterListConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_CONFIGS_CHAPTER_LIST, chapterListConfig.toJsonString()).apply()
    }

    fun setUpInterstitialHomeConfigs(context: Context, homeConfig: ObCenterConfig) {
        // The type is lowercased with the default locale before the comparison, so a type of
        // "Interstitial" is stored, while a null type or any other value such as "banner" writes
        // nothing and leaves the earlier home config in place.
        if (homeConfig.type?.lowercase(Locale.getDefault()) == "interstitial") {
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_OB_ADS_CONFIGS_HOME, homeConfig.toJsonString())
                .apply()
        }
    }

    /**
     * The home and after-wheel rewarded configs each get their own key, apart from the one
     * setUpVideoRewardedConfigs writes and the rewarded getters read.
     */
    fun setUpVideoRewardedHomeConfigs(context: Context, config: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_VIDEO_REWARDED_HOME, config.toJsonString()).apply()
    }

    fun setUpVideoRewardedAfterWheelConfigs(context: Context, config: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_VIDEO_REWARDED_AFTERWHEEL, config.toJsonString())
            .apply()
    }

    fun setUpVideoRewardedConfigs(context: Context, videoRewardedConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_VIDEO_REWARDED, videoRewardedConfig.toJsonString()).apply()
    }

    fun setUpBottomNovelConfigs(context: Context, bottomNovelConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_CONFIGS_BOTTOM_NOVEL, bottomNovelConfig.toJsonString())
            .apply()
    }

    fun setUpBottomChatConfigs(context: Context, bottomChatConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_CONFIGS_BOTTOM_CHAT, bottomChatConfig.toJsonString())
            .apply()
    }

    fun setUpTopChatConfigs(context: Context, topChatConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_CONFIGS_TOP_CHAT, topChatConfig.toJsonString())
            .apply()
    }

    fun setUpRecommendConfigs(context: Context, recommendConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_CONFIGS_RECOMMEND_MREC, recommendConfig.toJsonString())
            .apply()
    }

    /**
     * Kept under its own key, apart from the MREC recommend config that setUpRecommendConfigs
     * writes and getObAdsMRecRecommendId reads.
     */
    fun setUpRecommendInterstitialConfig(context: Context, recommendInterstitialConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(
                KEY_OB_ADS_CONFIGS_RECOMMEND_INTERSTITIAL,
                recommendInterstitialConfig.toJsonString()
            )
            .apply()
    }


    fun setUpThemeAdsConfigs(context: Context, themeAdsConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_CONFIGS_THEME_ADS, themeAdsConfig.toJsonString()).apply()
    }

    /**
     * Whatever the parameter name says, the config goes to the unlock-chapter key that
     * getObAdsVideoUnlockChapterId reads, not to the rewarded-video key.
     */
    fun setUpVideoUnlockChapterKeyConfigs(context: Context, videoRewardedConfig: ObCenterConfig) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_OB_ADS_VIDEO_UNLOCK_CHAPTER_KEY, videoRewardedConfig.toJsonString())
            .apply()
    }

}
