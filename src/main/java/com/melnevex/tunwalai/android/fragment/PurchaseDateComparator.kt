/*
 * Sorts shelf data oldest purchase date first; compareValues places any null date ahead of set
 * dates.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter

import kotlin.comparisons.compareValues

class PurchaseDateComparator : Comparator<MyShelfEbookAdapter.Data> {
    override fun compare(o1: MyShelfEbookAdapter.Data, o2: MyShelfEbookAdapter.Data): Int =
        compareValues(o1.datePurchaseDate, o2.datePurchaseDate)
}
