/*
 * Sorts shelf data newest last-read date first by swapping the arguments, so any null dates fall
 * last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter

import kotlin.comparisons.compareValues

class LastReadDateDescComparator : Comparator<MyShelfEbookAdapter.Data> {
    override fun compare(o1: MyShelfEbookAdapter.Data, o2: MyShelfEbookAdapter.Data): Int =
        compareValues(o2.dateLastReadDate, o1.dateLastReadDate)
}
