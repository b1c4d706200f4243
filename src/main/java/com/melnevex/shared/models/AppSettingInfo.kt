package com.melnevex.shared.models

/**
 * Global app settings; every field except unlockChapterAdsStack must be passed to the constructor.
 */
class AppSettingInfo(
    /**
     * Indicates whether the app is shut down by the global setting.
     */
    val isAppShutdown: Boolean,

    /**
     * Control global Editor Mode setting.
     */
    val isEditorEnable: Boolean,

    /**
     * Control global Ebook Editor Mode setting.
     */
    val isEbookEditorEnable: Boolean,

    /**
     * Control global Writer Register
     */
    val isWriterRegisterEnable: Boolean,

    /**
     * config minimum characters of a chapter, written in configuration.
     */
    val chapterMinimumCharacter: Int,

    /**
     * Min page require
     */
    val minimumPageRequire: Int,

    /**
     * number of character per page.
     */
    val pageCharacter: Int,

    val isAisSmsAvailable : Boolean,
    val isTrueSmsAvailable : Boolean,
    val isDtacSmsAvailable : Boolean,
    val isTrueMoneyAvailable : Boolean,

    /**
     * Story promote period
     */
    val storyPromotePeriod : Int,

    val keywordBlacklist : List<String>,

    val isAirPayAvailable : Boolean,
    val isPayPlusAvailable : Boolean,
    val is2C2PAvailable: Boolean,
    val isOverCounterAvailable: Boolean,
    val isCounterServiceAvailable: Boolean,
    val isQrPaymentAvailable: Boolean,

    val minimumNovelKeyCost: Int,
    val minimumChatKeyCost: Int,

    val unlockChapterAdsStack: Int? = 0,

    /**
     * Path of the auto-purchase tutorial video, without the scheme; null when the server sends
     * none.
     */
    val tunawalaiAutoPurchaseVDO: String? = null
)
