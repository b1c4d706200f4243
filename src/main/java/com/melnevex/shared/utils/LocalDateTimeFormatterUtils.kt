package com.melnevex.shared.utils

import java.time.Duration
import java.time.LocalDateTime

/**
 * Remaining-time texts for a VIP end date given as UTC wall time.
 */
object LocalDateTimeFormatterUtils {

    private fun remaining(vipUntilUtc: LocalDateTime): Duration {
        val remaining = Duration.between(LocalDateTime.now(), vipUntilUtc.utcToZoneDefault)
        return if (remaining.isNegative) Duration.ZERO else remaining
    }

    /**
     * Days, hours and minutes left, e.g. "3 วัน 4 ชม. 5 นาที"; the days part is left out when zero.
     */
    fun parseVipDuration(vipUntilUtc: LocalDateTime): String {
        val remaining = remaining(vipUntilUtc)
        val days = remaining.toDays()
        val hours = remaining.toHours() % 24
        val minutes = remaining.toMinutes() % 60
        return if (days > 0) {
            "${Util.getCommarFormat(days)} วัน $hours ชม. $minutes นาที"
        } else {
            "$hours ชม. $minutes นาที"
        }
    }

    /**
     * Only the largest unit left: days, else hours, else minutes.
     */
    fun parseVipShortDuration(vipUntilUtc: LocalDateTime): String {
        val remaining = remaining(vipUntilUtc)
        val days = remaining.toDays()
        val hours = remaining.toHours()
        return when {
            days > 0 -> "${Util.getCommarFormat(days)} วัน"
            hours > 0 -> "$hours ชม."
            else -> "${remaining.toMinutes()} นาที"
        }
    }
}
