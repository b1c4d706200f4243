/*
 * Turns server date-time text into OffsetDateTime values and back, and renders them as Thai-locale
 * display strings. Every string-taking method parses through getDateTime. Most of them then shift
 * the parsed value with utcToZoneDefault before formatting it with one of the shared formatters.
 * Failures end in an empty string or null rather than an exception. The exceptions to this are
 * getDisplayedDateTimeFormatted and getStringDateTimeFormatted, which have no catch around
 * formatting.
 */
package com.melnevex.shared.utils

import com.melnevex.tunwalai.android.kotlin.format
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

object DateTimeUtils {
    @JvmField
    val serverInputDateTimeFormatter =
        DateTimeFormatterBuilder().parseCaseInsensitive()
            .append(DateTimeFormatter.ISO_LOCAL_DATE)
            .optionalStart().appendLiteral('T').optionalEnd()
            .optionalStart().appendLiteral(' ').optionalEnd()
            .append(DateTimeFormatter.ISO_LOCAL_TIME)
            .appendOffsetId()
            .optionalStart().appendLiteral('[').parseCaseSensitive().appendZoneRegionId()
            .appendLiteral(']').toFormatter()
    @JvmField
    val serverOutputDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    @JvmField
    val displayDateTimeFormatter = DateTimeFormatter.ofPattern(
        "dd MMM yyyy HH:mm น.",
        Locale("th", "TH")
    )
    @JvmField
    val displayDateFormatter = DateTimeFormatter.ofPattern(
        "dd MMM yyyy",
        Locale("th", "TH")
    )
    @JvmField
    val displayTimeFormatter = DateTimeFormatter.ofPattern(
        "HH:mm น.",
        Locale("th", "TH")
    )

    /**
     * Tries the offset-aware formatter first. Text without an offset fails that and is reparsed as
     * an ISO local date-time taken to be UTC. Null input, or text matching neither pattern,
     * returns null.
     */
    fun getDateTime(dateText: String?): OffsetDateTime? {
        if (dateText == null) return null
        var offsetDateTime: OffsetDateTime?

        try {
            offsetDateTime = OffsetDateTime.parse(dateText, serverInputDateTimeFormatter)
        } catch (e: Exception) {
            try {
                offsetDateTime = LocalDateTime.parse(
                    dateText,
                    DateTimeFormatter.ISO_LOCAL_DATE_TIME
                ).atOffset(ZoneOffset.UTC)
            } catch (e: Exception) {
                offsetDateTime = null
            }
        }
        return offsetDateTime
    }

    fun getDisplayedDateTime(time: OffsetDateTime?): String {
        if (time == null) return ""

        return try {
            time.utcToZoneDefault.format(displayDateTimeFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedDateTime(serverDate: String?): String {
        val time = getDateTime(serverDate)?.utcToZoneDefault
        return try {
            (time?.format(displayDateTimeFormatter) ?: "")
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedDate(serverDate: String?): String {
        val time = getDateTime(serverDate)?.utcToZoneDefault
        return try {
            (time?.format(displayDateFormatter) ?: "")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Unlike the string overload, formats the value in its own offset without utcToZoneDefault,
     * and getDisplayedTime below does the same.
     */
    fun getDisplayedDate(time: OffsetDateTime?): String {
        if (time == null) return ""
        return try {
            time.format(displayDateFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedTime(serverDate: String?): String {
        val time = getDateTime(serverDate)?.utcToZoneDefault
        return try {
            (time?.format(displayTimeFormatter) ?: "")
        } catch (e: Exception) {
            ""
        }
    }

    fun getDisplayedTime(time: OffsetDateTime?): String {
        if (time == null) return ""
        return try {
            time.format(displayTimeFormatter) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getServerDateTime(time: OffsetDateTime?): String? {
        return try {
            if (time == null) return null

            // Example: a value at 10:00 with offset +07:00 is written as 03:00:00.000Z.
            time.withOffsetSameInstant(ZoneOffset.UTC)?.format(serverOutputDateTimeFormatter)
        } catch (e: Exception) {
            null
        }
    }

    fun getDisplayedDateTimeFormatted(serverDate: String?, pattern: String): String? {
        val time = getDateTime(serverDate)
        return getStringDateTimeFormatted(time?.utcToZoneDefault, pattern)
    }

    /**
     * Returns null only for a null time; there is no catch around the format call.
     */
    fun getStringDateTimeFormatted(time: OffsetDateTime?, pattern: String): String? {
        return time?.format(pattern)
    }
}
