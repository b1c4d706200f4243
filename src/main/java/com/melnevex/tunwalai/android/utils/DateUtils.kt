/*
 * Decides whether a flash sale is running now. It parses the server start time into the default
 * zone and adds the sale's duration in days.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import java.time.OffsetDateTime

object DateUtils {

    fun checkIsInFlashSale(response: FlashSaleInfoResponse?): Boolean {
        if(response == null) return false
        val dateNow: OffsetDateTime = OffsetDateTime.now()
        val dateStart: OffsetDateTime = parseToDateEBook(response.startDateTime)
            ?: return false
        // For example, a start at noon on the 1st with durationDay 3 ends at noon on the 4th.
        val dateEnd: OffsetDateTime = dateStart.plusDays(response.durationDay.toLong())
        // Both ends are inclusive; a null response or unparseable start yields false earlier.
        return (dateStart..dateEnd).contains(dateNow)
    }

    fun parseToDateEBook(txtServerDate: String): OffsetDateTime? {
        val dateTime: OffsetDateTime? = DateTimeUtils.getDateTime(txtServerDate)
        // Returns null whenever DateTimeUtils yields null for the text.
        return dateTime?.utcToZoneDefault
    }

}
