/*
 * Formats numbers and durations for display. It converts dip to pixels, shortens large counts to a
 * form such as 12K, and renders a seconds count either as days plus hours or as hh:mm:ss.
 */
package com.melnevex.lib.chatnovel.utils

import android.content.Context
import android.util.TypedValue

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import kotlin.math.log10

object NumberFormatUtils {
    @JvmField
    val suffixes = charArrayOf('k', 'm', 'b', 't')

    /**
     * Treats the argument as a dip value and returns the pixel count for the display density,
     * truncated toward zero.
     */
    fun toDp(context: Context, px: Int): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                px.toFloat(), context.resources.displayMetrics
        ).toInt()
    }


    fun getCoolFormat(value: Long): String = getCoolFormat(value.toDouble())

    /**
     * Values below 1000 are only rounded. Larger values take the power of 1000 from log10 and a
     * letter from the string, whose index 0 is a space. Example: 12345 gives exp 1 and 12.3K,
     * which is cut to 12K because it is longer than four characters.
     */
    fun getCoolFormat(n: Double): String {

        if (n < 1000) {
            // No need to format this number.
            return Math.round(n).toString()
        }

        // Look up the suffix to use for this number.


        val format: NumberFormat = DecimalFormat("#,###.#")

        var exp = (log10(n).toLong() / 3).toInt()
        // Bumps the exponent when rounding reaches 1000. For 999999, exp is 1 and 999.999 formats
        // to 1,000, so exp becomes 2 and the result is 1M.
        if (format.parse(format.format(n / Math.pow(10.0, (3 * exp).toDouble()))).toDouble() >= 1000) exp++
        val betterN = format.format(n / Math.pow(10.0, (3 * exp).toDouble()))
        // Values of 1e18 and above give the fixed text unknow, which the trim below leaves
        // unchanged.
        var str = when {
            exp < 6 -> betterN + " KMBTQ"[exp]
            else -> "unknow"
        }

        if (str.length > 4) {
            str = str.replace("\\.[0-9]+".toRegex(), "")
        }
        return str;
    }

    /**
     * Takes seconds. 3725 gives 01:02:05, while a day or more shows days and, when nonzero, hours,
     * dropping minutes and seconds.
     */
    fun getTimeFormat(duration: Long): String {
        val sec = duration % 60
        val min = TimeUnit.SECONDS.toMinutes(duration) % 60
        val hour = TimeUnit.SECONDS.toHours(duration) % 24
        val day = TimeUnit.SECONDS.toDays(duration)
        when {
            day >= 1 -> {
                val sbFormat = StringBuilder()
                val futureTipFormat = "$day วัน"
                sbFormat.append(futureTipFormat)
                if (hour >= 1) {
                    sbFormat.append(" ")
                    sbFormat.append("$hour ชม.")
                }

                return sbFormat.toString()
            }
            else -> return String.format("%02d:%02d:%02d", hour, min, sec)
        }


    }
}
