/*
 * Builds display and wire strings for dates and remaining-time durations, leaving all text parsing
 * to DateTimeUtils.getDateTime and its null result on bad input. Display helpers fall back to "-"
 * or an empty string. The duration helpers split milliseconds into days, hours, minutes and
 * seconds with plain integer division.
 */
package com.melnevex.shared.utils

import android.content.Context
import android.util.Pair
import com.melnevex.tunwalai.android.kotlin.format
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import java.text.ParseException
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

object DateUtils {

    /**
     * A null from the formatter, including one caused by unparsable text, becomes "-". Only the
     * four listed exception types are caught; any other propagates.
     */
    fun format(serverDate: String?, displayPattern: String): String {
        return try {
            DateTimeUtils.getDisplayedDateTimeFormatted(
                serverDate = serverDate,
                pattern = displayPattern
            ) ?: "-"
        } catch (e: ParseException) {
            e.printStackTrace()
            "-"
        } catch (e: NullPointerException) {
            e.printStackTrace()
            "-"
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            "-"
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * Null or unparsable text gives "-" without calling Util.getTimeCoolFormat.
     */
    fun formatDurationDisplay(context: Context, serverDate: String?): String {
        return try {
            DateTimeUtils.getDateTime(serverDate)?.let {
                Util.getTimeCoolFormat(context, it.getTime())
            } ?: "-"
        } catch (e: ParseException) {
            e.printStackTrace()
            "-"
        }
    }

    fun parseToDate(serverDate: String?): OffsetDateTime? {
        return DateTimeUtils.getDateTime(serverDate)?.utcToZoneDefault
    }

    fun getDisplayVipDuration(time: LocalDateTime?): String {
        return time?.let {
            LocalDateTimeFormatterUtils.parseVipDuration(it)
        } ?: ""
    }

    fun getDisplayVipShortDuration(time: LocalDateTime?): String {
        return time?.let {
            LocalDateTimeFormatterUtils.parseVipShortDuration(it)
        } ?: ""
    }

    /**
     * Example: 3,725,000 ms is 3725 s, giving 0 days, 1 hour, 2 minutes and 5 seconds, so the text
     * is 1:02:05. 90,000,000 ms gives 1 day and 1 hour, so the day-and-hour text is used.
     */
    fun getDisplayEarlyAccessDuration(remainingTime: Long): String {
        val totalSecsFirst = remainingTime / 1000
        val daysFirst = (totalSecsFirst / (3600 * 24)).toInt()
        val hoursFirst = ((totalSecsFirst - (daysFirst.toLong() * 24L * 3600L)) / 3600).toInt()
        // Minutes and seconds subtract the hours but not the days. They are shown only in the
        // zero-day branch, where that makes no difference.
        val minutesFirst = ((totalSecsFirst - (hoursFirst * 3600)) / 60).toInt()
        val seconds = (totalSecsFirst - (hoursFirst * 3600) - (minutesFirst * 60)).toInt()
        return when {
            daysFirst > 0 -> if (hoursFirst > 0) {
                "${Util.getCommarFormat(daysFirst.toLong())} วัน $hoursFirst ชม."
            } else {
                "${Util.getCommarFormat(daysFirst.toLong())} วัน"
            }
            else -> "$hoursFirst:${"%02d".format(minutesFirst)}:${"%02d".format(seconds)}"
        }
    }

    /**
     * Splits the time as getDisplayEarlyAccessDuration does. Under one day it pads every part to
     * two digits with spaced colons, so 3,725,000 ms becomes 01 : 02 : 05 and zero parts show as
     * 00.
     */
    fun getDisplayEBookDuration(remainingTime: Long): String {
        val totalSecsFirst = remainingTime / 1000
        val daysFirst = (totalSecsFirst / (3600 * 24)).toInt()
        val hoursFirst = ((totalSecsFirst - (daysFirst.toLong() * 24L * 3600L)) / 3600).toInt()
        val minutesFirst = ((totalSecsFirst - (hoursFirst * 3600)) / 60).toInt()
        val seconds = (totalSecsFirst - (hoursFirst * 3600) - (minutesFirst * 60)).toInt()
        return when {
            daysFirst > 0 -> if (hoursFirst > 0) {
                "${Util.getCommarFormat(daysFirst.toLong())} วัน $hoursFirst ชม."
            } else {
                "${Util.getCommarFormat(daysFirst.toLong())} วัน"
            }
            else -> {
                "${if(hoursFirst > 0) String.format(
                    Locale("th"),
                    "%02d",
                    hoursFirst
                ) else "00"} : ${if (minutesFirst > 0) String.format(Locale("th"), "%02d", minutesFirst) else "00"} : ${if (seconds > 0) String.format(Locale("th"), "%02d", seconds) else "00"}"
            }
        }
    }

    /**
     * Returns day-month and year as two strings in the zone given by utcToZoneDefault. Both
     * strings are empty when the text does not parse.
     */
    fun formatDateEBookDetail(txtServerDate: String): Pair<String, String> {
        return try {
            val datetime = DateTimeUtils.getDateTime(txtServerDate)?.utcToZoneDefault
            Pair(
                datetime?.format("dd MMM") ?: "",
                datetime?.format("yyyy") ?: ""
            )
        } catch (e: ParseException) {
            e.printStackTrace()
            Pair("", "")
        } catch (e: NullPointerException) {
            e.printStackTrace()
            Pair("", "")
        }
    }

    fun changeDateTimeZoneToUTC(txtServerDate: String): OffsetDateTime? {
        return try {
            val datetime = DateTimeUtils.getDateTime(txtServerDate)
            // plusHours keeps the parsed offset and moves the instant seven hours later. The
            // return inside try exits the function directly.
            return datetime?.plusHours(7)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        }
    }

    fun formatDate(dateTime: OffsetDateTime, format: String): String {
        return dateTime.format(format) ?: ""
    }

    fun parseDateToGMTString(time: OffsetDateTime?): String {
        // Writes the value's fields in its own offset followed by a literal Z, with no conversion
        // to UTC first.
        return DateTimeUtils.getStringDateTimeFormatted(time, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'") ?: ""
    }

    /**
     * Text already matching the pattern is returned unchanged. Anything else is parsed by
     * getDateTime, moved to UTC and reformatted. Null or unparsable input yields an empty string.
     */
    fun parseDateStringToISO8601(serverDate: String?): String {
        val parser = DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'")
        return serverDate?.run {
            try {
                // Already in the target pattern: keep the text as it is
                parser.parse(serverDate)
                serverDate
            } catch (e: DateTimeParseException) {
                val time = DateTimeUtils.getDateTime(serverDate)
                time?.withOffsetSameInstant(ZoneOffset.UTC)?.format(parser)
            }
        } ?: ""
    }
}
