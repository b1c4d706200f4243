/*
 * Turns numbers into display text: abbreviated counts, file sizes with units, locale-grouped
 * decimals, price labels and hour or day durations. Only getShortNumberCoinFormat reads the suffix
 * table; the other methods use fixed thresholds.
 */
package com.melnevex.tunwalai.android.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.TreeMap

object NumberUtils {
    /**
     * Sorted by threshold so floorEntry returns the largest threshold not above the value.
     */
    private val suffixes = TreeMap<Long, String>()

    init {
        suffixes[1_000] = "K"
        suffixes[1_000_000] = "M"
        suffixes[1_000_000_000] = "B"
        suffixes[1_000_000_000_000] = "T"
    }

    /**
     * Keeps at most one fraction digit and has no suffix beyond M: 1,234 gives "1.2K", and
     * 3,000,000,000 gives "3,000M".
     */
    fun getShortNumberFormatted(value: Number): String = value.toDouble().let {
        val formatter = DecimalFormat("#,###,###,###,###.#")
        when {
            it < 1000 -> formatter.format(it)
            it < 1000000 -> "${formatter.format(it / 1000)}K"
            else -> "${formatter.format(it / 1000000)}M"
        }
    }

    /**
     * Uses binary units with up to two decimals: 1536 gives ("1.5", "KB").
     */
    fun getShortNumberFormattedFileSize(number: Float): Pair<String, String> = number.let { size ->
        DecimalFormat("#,###,###,###,###.##").let {
            when {
                size < 1024 -> Pair(it.format(size), "B")
                size < 1048576 -> Pair(it.format(size / 1024), "KB")
                else -> Pair(it.format(size / 1048576), "MB")
            }
        }
    }

    fun getNumberFormat(value: Number, fraction: Int = 0): String =
        getNumberFormat(value, fraction, fraction)

    /**
     * Uses the default locale's grouping and decimal mark, with fraction digits clamped between
     * the two bounds.
     */
    fun getNumberFormat(value: Number, fraction: Int, maxFraction: Int): String {
        val numberFormat = NumberFormat.getNumberInstance()
        numberFormat.minimumFractionDigits = fraction
        numberFormat.maximumFractionDigits = maxFraction
        return numberFormat.format(value.toDouble())
    }

    fun getEbookDisplayPrice(price: Double) =
        if (price == 0.0) "ฟรี" else "${NumberFormat.getInstance().format(price)} บาท"

    fun getEbookPintoDisplayPrice(price: Double) =
        if (price == 0.0) "ฟรี" else "${getNumberFormat(price, 2)} บาท"

    /**
     * Zero returns the literal 0.0 instead of a label.
     */
    fun getEbookDisplayFullPrice(price: Double) =
        if (price == 0.0) "0.0" else "${NumberFormat.getInstance().format(price)} บาท"

    fun getShortNumberCoinFormat(value: Number): String = value.toLong().let { value ->
        when {
            value < 0 -> "-"
            value < 1000 -> value.toString()
            else -> {
                // Trace 1,234: the floor key is 1,000, so truncated is 1,234 / 100 = 12, and 1.2
                // differs from 1.0, giving "1.2K". 150,000 gives 1,500, a whole value, so "150K".
                // Integer division truncates and never rounds up.
                val entry: Map.Entry<Long, String> = suffixes.floorEntry(value)
                val suffix: String = entry.value
                val truncated: Long = value / (entry.key / 10)
                val hasDecimal = truncated < 10000 && truncated / 10.0 != (truncated / 10).toDouble()
                if (hasDecimal) ((truncated / 10.0).toString() + suffix) else ((truncated / 10).toString() + suffix)
            }
        }
    }

    fun parseMilliToString(millis: Long, isWithDays: Boolean = false): String {
        // Zero or negative input returns the zero clock.
        if (millis <= 0) return "00:00:00"
        val second = millis / 1000 % 60
        val minute = (millis / (1000 * 60)) % 60
        val hour = (millis / (1000 * 60 * 60)) % 24
        val day = millis / (1000 * 60 * 60 * 24)
        // With days enabled, 90,061,000 ms shows the day count, then 1 hour; minutes and seconds
        // are dropped.
        return if (day > 0 && isWithDays) {
            StringBuilder().apply {
                append("$day วัน")
                if (hour > 0) append(" $hour ชม.")
            }.toString()
        } else {
            // Without the day part the hour field carries the total hours
            String.format("%02d:%02d:%02d", millis / (1000 * 60 * 60), minute, second)
        }
    }

}
