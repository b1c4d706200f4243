/*
 * Orders library ebooks by parsed purchase date, newest first since o2 is parsed and compared
 * first; a null date is parsed from an empty string.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.EbookLibraryInfo
import com.melnevex.tunwalai.android.utils.DateUtils

import kotlin.comparisons.compareValues

class PurchaseDateEbookComparator : Comparator<EbookLibraryInfo> {
    override fun compare(o1: EbookLibraryInfo, o2: EbookLibraryInfo): Int =
        compareValues(
            DateUtils.parseToDateEBook(o2.purchaseDate ?: ""), DateUtils.parseToDateEBook(
                o1.purchaseDate ?: ""
            )
        )
}
