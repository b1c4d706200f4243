/*
 * Represents one story in the user's library, keeping its timestamps as UTC strings and turning
 * them into dates and display text on demand. Each date getter parses its string through DateUtils
 * once and keeps the result in a private cache field. If parsing gives null, the cache stays empty
 * and the current time is returned, so parsing is tried again on the next call. The display-text
 * getters cache their formatted strings the same way, so changing a timestamp field after the
 * first call does not change the text returned. The two update checks compare story or chapter
 * times with the last-read time and both write the same isShowHaveUpdate field.
 */
package com.melnevex.shared.models.v2.library

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import java.time.OffsetDateTime

class LibraryFavModel {
    /**
     * Defaults to -1 and has no public setter, so callers can read it but not assign it.
     */
    var storyId: Int = -1
        private set
    var chapterId: Int = -1
    private var coverImgUrl = ""
    var title: String? = ""
    var chapterTitle: String? = ""
    var writerName: String? = ""
    var storyUpdateTimeUtc: String? = ""
    var latestReadAtUtc: String? = ""
    var latestNewChapterAtUtc: String? = ""
    private var dateCreateAtUtc: String = ""
    var displayContentType: DisplayContentType? = DisplayContentType.Novel

    // Derives the content type from isComic and stores it in displayContentType
    val tDisplayContentType: DisplayContentType
        get() {
            val type = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
            displayContentType = type
            return type
        }
    var isComic: Boolean = false
    var isGoldMedalStory: Boolean = false
        private set

    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
    var isEnd: Boolean = false
    var storyStatus: Int? = 1

    //cache
    private var displayDateText: String? = null
    private var displayLatestReadyAtDateText: String? = null
    private var displayDateCreateText: String? = null
    private var dateCreateAtUtcDateCache: OffsetDateTime? = null
    private var storyUpdateTimeUtcDateCache: OffsetDateTime? = null
    private var latestReadAtDateCache: OffsetDateTime? = null
    private var chapterUpdateTimeUtcDateCache: OffsetDateTime? = null

    var isChecked: Boolean = false
    private var isShowHaveUpdate: Boolean? = null

    fun getUpdateDate(context: Context): String {
        return getDisplayDateText(context)
    }

    fun getDateCreateAtUtcDate(): OffsetDateTime {
        if (dateCreateAtUtcDateCache == null) {
            dateCreateAtUtcDateCache = DateUtils.parseToDate(dateCreateAtUtc)
        }
        // The fallback instant is not stored, so each call with unparsable input returns a fresh
        // current time.
        return dateCreateAtUtcDateCache ?: OffsetDateTime.now().getUtcToZoneDefault()
    }

    fun getStoryUpdateTimeUtcDate(): OffsetDateTime {
        if (storyUpdateTimeUtcDateCache == null) {
            storyUpdateTimeUtcDateCache = DateUtils.parseToDate(storyUpdateTimeUtc)
        }
        return storyUpdateTimeUtcDateCache ?: OffsetDateTime.now().getUtcToZoneDefault()
    }

    fun getChapterUpdateTime(): OffsetDateTime {
        if (chapterUpdateTimeUtcDateCache == null) {
            chapterUpdateTimeUtcDateCache = DateUtils.parseToDate(latestNewChapterAtUtc)
        }
        return chapterUpdateTimeUtcDateCache ?: OffsetDateTime.now().getUtcToZoneDefault()
    }

    fun getLatestReadAtDate(): OffsetDateTime {
        if (latestReadAtDateCache == null) {
            latestReadAtDateCache = DateUtils.parseToDate(latestReadAtUtc)
        }
        return latestReadAtDateCache ?: OffsetDateTime.now().getUtcToZoneDefault()
    }

    fun getLastUpdateStory(): String? {
        return storyUpdateTimeUtc
    }

    fun getCoverImageUrl(): String {
        return coverImgUrl
    }

    fun getDisplayLatestReadDate(context: Context): String {
        return getDisplayLatestReadDateText(context)
    }

    fun getDisplayDateCreate(): String {
        return getDisplayDateCreateText()
    }

    fun haveShowUpdate(): Boolean {
        // The result is stored in the field shared with haveChapterUpdate, so that field holds
        // whichever check ran last.
        isShowHaveUpdate = getStoryUpdateTimeUtcDate().isAfter(getLatestReadAtDate())
        return isShowHaveUpdate ?: false
    }

    fun haveChapterUpdate(): Boolean {
        // Only null skips the comparison; an empty string, which is the default, still goes
        // through parsing and can fall back to the current time.
        if (latestNewChapterAtUtc != null) {
            isShowHaveUpdate = getChapterUpdateTime().isAfter(getLatestReadAtDate())
        } else {
            isShowHaveUpdate = false
        }
        return isShowHaveUpdate ?: false
    }

    private fun getDisplayDateText(context: Context): String {
        // A null update time gives "-" and is not cached, so a later non-null value is formatted
        // on the next call.
        val storyUpdateTimeUtc = this.storyUpdateTimeUtc ?: return "-"
        if (displayDateText == null) {
            // The context is used only on the first successful call; after that the cached text is
            // returned even when a different context is passed.
            displayDateText = DateUtils.formatDurationDisplay(context, storyUpdateTimeUtc)
        }
        return displayDateText ?: ""
    }

    private fun getDisplayLatestReadDateText(context: Context): String {
        if (displayLatestReadyAtDateText == null) {
            // Unlike the update text, a null latestReadAtUtc is still handed to DateUtils here.
            displayLatestReadyAtDateText = DateUtils.parseDateStringToISO8601(latestReadAtUtc)
        }
        return displayLatestReadyAtDateText ?: ""
    }

    private fun getDisplayDateCreateText(): String {
        if (displayDateCreateText == null) {
            displayDateCreateText = DateUtils.parseDateStringToISO8601(dateCreateAtUtc)
        }
        return displayDateCreateText ?: ""
    }
}
