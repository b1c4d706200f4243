/*
 * Converts times between UTC and the device's zone or current offset, turns them into epoch
 * milliseconds, and formats or parses them with a fixed server pattern in which the trailing Z is
 * literal text.
 */
package com.melnevex.tunwalai.android.kotlin

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

fun LocalDateTime.getUtcToZoneDefault(): LocalDateTime {
    return atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
}

/**
 * Uses the offset in effect now, not the offset that applied at this date-time.
 */
fun LocalDateTime.getTimeInMillis(): Long {
    return toInstant(OffsetDateTime.now().offset).toEpochMilli()
}

fun OffsetDateTime.getUtcToZoneDefault(): OffsetDateTime {
    return this.withOffsetSameInstant(OffsetDateTime.now().offset)
}

/**
 * A null receiver yields 0L instead of throwing.
 */
fun OffsetDateTime?.getTime(): Long {
    return this?.toInstant()?.toEpochMilli() ?: 0L
}

fun OffsetDateTime.format(pattern: String): String? {
    return this.format(DateTimeFormatter.ofPattern(pattern, Locale("th", "TH")))
}

fun OffsetDateTime.getUtcOffset(): OffsetDateTime {
    return this.withOffsetSameInstant(ZoneOffset.UTC)
}

fun OffsetDateTime.getUtcServerFormat(): String {
    return this.getUtcOffset().format(DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"))
}

/**
 * Null or unparsable input falls back to the current time, so callers never receive an exception
 * from here.
 */
fun parseToUtcTimeZone(timeUtc: String?): OffsetDateTime {
    return try {
        LocalDateTime.parse(timeUtc, DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'")).atOffset(ZoneOffset.UTC) ?: OffsetDateTime.now()
    } catch (e: Exception) {
        OffsetDateTime.now()
    }
}
