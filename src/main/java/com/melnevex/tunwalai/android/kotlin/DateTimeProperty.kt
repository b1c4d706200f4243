package com.melnevex.tunwalai.android.kotlin

import java.time.LocalDateTime
import java.time.OffsetDateTime
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Property forms of the converters in DateTimeExtension.kt.
 */
val LocalDateTime.utcToZoneDefault: LocalDateTime
    get() = getUtcToZoneDefault()

val OffsetDateTime.utcToZoneDefault: OffsetDateTime
    get() = getUtcToZoneDefault()

/**
 * Epoch milliseconds; a null receiver gives 0.
 */
val OffsetDateTime?.time: Long
    get() = getTime()

/**
 * Parses a server date-time (ISO 8601, with or without offset). Text that does not parse gives
 * null.
 */
fun String.toDateTimeFromDefault(): DateTime? {
    return try {
        ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Receiver form of parseToUtcTimeZone(timeUtc).
 */
fun String.parseToUtcTimeZone(): OffsetDateTime = parseToUtcTimeZone(this)
