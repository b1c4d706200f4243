/*
 * Formats numbers for display: default-locale grouping with dots turned into commas, a dp-to-pixel
 * conversion, and compact suffixed forms such as 1.5K.
 */
package utils

import android.content.Context
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.NumberFormat

object NumberFormatUtils {
    fun numberFormatted(number: Long): String {
        val numberFormat = NumberFormat.getInstance()
        // NumberFormat uses the default locale, so a locale that groups with dots, 1.234.567,
        // gives 1,234,567.
        return numberFormat.format(number).replace(".", ",")
    }

    /**
     * Treats the input as dp and returns pixels for the screen density, truncated by toInt; at
     * density 2, an input of 10 gives 20.
     */
    fun toDp(context: Context, valueInPixels: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, valueInPixels.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmField
    val c = charArrayOf('k', 'm', 'b', 't')
    fun getCoolFormat(value: Long): String = getCoolFormat(value.toDouble())

    fun getCoolFormat(value: Double): String {
        return if (value < 1000) {
            Math.round(value).toString() + ""
        } else {
            val decimalFormat = DecimalFormat("#,###.#")
            // Number of thousands groups, used to pick the K/M/B/T/Q suffix
            var base = StrictMath.log10(value).toLong() / 3
            // A value that rounds up to 1000 of its group (999,999 gives "1,000") takes the next one.
            if (decimalFormat.parse(decimalFormat.format(value / Math.pow(10.0, (3 * base).toDouble()))).toDouble() >= 1000) base++
            var newValue = decimalFormat.format(value / Math.pow(10.0, (3 * base).toDouble()))
            // A base of 6 or more, meaning a value of at least 10^18, has no suffix letter.
            if (base.toInt() < 6) {
                newValue + " KMBTQ"[base.toInt()]
            } else {
                "unknow"
            }
        }.let {
            // Results longer than four characters lose their decimal part: 12345 gives 12.3K,
            // which becomes 12K, while 1500 stays 1.5K.
            if (it.length > 4) it.replace("\\.[0-9]+".toRegex(), "") else it
        }

    }
}
