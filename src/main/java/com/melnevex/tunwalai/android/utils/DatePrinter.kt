package com.melnevex.tunwalai.android.utils

import java.text.DateFormatSymbols
import java.util.Locale

/**
 * Month labels for the writer reports, in Thai.
 */
object DatePrinter {
    private val monthNames: Array<String> = DateFormatSymbols(Locale("th", "TH")).months

    /**
     * month is a Calendar.MONTH value (0 = January).
     */
    @JvmStatic
    fun printMonth(month: Int): String = monthNames.getOrElse(month) { "" }

    @JvmStatic
    fun print(month: Int, year: Int): String = "${printMonth(month)} $year"
}
