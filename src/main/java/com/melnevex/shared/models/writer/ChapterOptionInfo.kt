/*
 * Read-only holder for one chapter's settings: boolean flags, chapter counts and positions,
 * permission flags, a message string, and integer lists. It has no logic; values are only passed
 * in and read back.
 */
package com.melnevex.shared.models.writer

/**
 * Every property is a required constructor val with no default or validation. As a plain class
 * rather than a data class, two instances with equal values are still unequal.
 */
class ChapterOptionInfo(
    val chapterId: Long,

    val isStoryOfRegisterWriter: Boolean,

    val isCoin: Boolean,

    val isOnlyCoin: Boolean,

    val isPurchasedChapter: Boolean,

    val isGoldMedalStory: Boolean,

    val freeChapterCount: Int,

    val coinChapterCount: Int,

    val onlyCoinChapterCount: Int,

    val firstCoinChapter: Int,

    val isChapterInFirstFree: Boolean,

    val freeBeforeFirstCoinChapter: Int,

    val freeBeforeThisChapter: Int,

    val canDeleteChapter: Boolean,

    val canHideChapter: Boolean,

    val canEnableCoin: Boolean,

    val canEnableCoinOnly: Boolean,

    val canFreeChapter: Boolean,

    val userMessage: String,

    val coinPriceList: List<Int>,

    val chatCoinPriceList: List<Int>,

    val coinChapters: List<Int>,

    val earlyAccessPeriodList: List<Int>,

    val defaultEarlyAccessPeriod: Int
)
