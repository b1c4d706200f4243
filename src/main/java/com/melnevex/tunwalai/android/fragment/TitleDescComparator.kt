/*
 * Sorts shelf data by title in reverse order, because o2's title is compared before o1's.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter

import kotlin.comparisons.compareValues

class TitleDescComparator : Comparator<MyShelfEbookAdapter.Data> {
    override fun compare(o1: MyShelfEbookAdapter.Data, o2: MyShelfEbookAdapter.Data): Int =
        compareValues(o2.title, o1.title)
}
