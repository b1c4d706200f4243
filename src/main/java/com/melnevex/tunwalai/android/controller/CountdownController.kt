/*
 * Decides whether ebook countdowns and flash-sale timers apply, and builds their display text.
 * Each method reads the current OffsetDateTime and parses its argument with
 * DateUtils.parseToDateEBook or DateTimeUtils.getDateTime. An empty or unparsable input gives
 * false or an empty string. The text methods subtract now from a target time in epoch milliseconds
 * and pass the difference to getDisplayEBookDuration.
 */
package com.melnevex.tunwalai.android.controller

import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.utils.DateUtils
import java.time.temporal.ChronoUnit

class CountdownController {
    fun shouldInitCountDownEBook(unlockDateTime: String?, duration: Int): Boolean {
        if (unlockDateTime == null || unlockDateTime.isEmpty()) {
            return false
        }
        val now = java.time.OffsetDateTime.now()
        val unlock = DateUtils.parseToDateEBook(unlockDateTime) ?: return false
        // True only while the unlock time is not in the future and fewer than duration whole days
        // have passed; with duration 7, an unlock 6 days 23 hours ago counts as 6 days and gives
        // true, while exactly 7 days ago gives false.
        return !(unlock.isAfter(now) || ChronoUnit.DAYS.between(unlock, now) >= duration)
    }

    fun shouldCountDownBeforeStartFlashSaleEBook(startDateTime: String): Boolean {
        val now = java.time.OffsetDateTime.now()
        val startFlashSale = DateUtils.parseToDateEBook(startDateTime) ?: return false
        return startFlashSale.isAfter(now);
    }

    fun updateTextCountDown(startDateTime: String, duration: Int): String {
        val now = java.time.OffsetDateTime.now()
        if (startDateTime == "") {
            return ""
        }
        val unlock = DateTimeUtils.getDateTime(startDateTime) ?: return ""
        // Whole days are counted, so with duration 3 and an unlock 2.5 days ago the remaining half
        // day, 43,200,000 ms, is formatted; a future unlock gives a negative day count and shows
        // the time until unlock plus duration.
        if (ChronoUnit.DAYS.between(unlock, now) < duration) {
            val measureTime = unlock.plusDays(duration.toLong())
            val milliSecond = measureTime.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
            return com.melnevex.shared.utils.DateUtils.getDisplayEBookDuration(milliSecond)
        }
        return ""
    }

    fun updateTextCountDownPinto(endDateTime: String): String {
        val now = java.time.OffsetDateTime.now()
        if (endDateTime == "") {
            return ""
        }
        val endPinto = DateTimeUtils.getDateTime(endDateTime) ?: return ""
        // No range check is made: once the end has passed, the difference is negative and still
        // goes to the formatter.
        val millisSecond = endPinto.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
        return com.melnevex.shared.utils.DateUtils.getDisplayEBookDuration(millisSecond)
    }

    fun canSetFlashSale(unlockDateTime: String): Boolean {
        val now = java.time.OffsetDateTime.now()
        val unlock = DateUtils.parseToDateEBook(unlockDateTime) ?: return false
        // True once the unlock moment has passed; an unparsable string gives false.
        return unlock.isBefore(now)
    }

    fun updateTextCountDownWithHours(startDateTime: String, duration: Int): String {
        val now = java.time.OffsetDateTime.now()
        val unlock = DateUtils.parseToDateEBook(startDateTime) ?: return ""
        // Same rule as updateTextCountDown but in whole hours: with duration 24 and an unlock 23
        // hours ago, 3,600,000 ms remain and are formatted.
        if (ChronoUnit.HOURS.between(unlock, now) < duration) {
            val measureTime = unlock.plusHours(duration.toLong())
            val milliSecond = measureTime.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
            return com.melnevex.shared.utils.DateUtils.getDisplayEBookDuration(milliSecond)
        }
        return ""
    }
}
