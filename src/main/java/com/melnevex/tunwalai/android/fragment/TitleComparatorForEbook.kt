/*
 * Orders shelf e-books by ascending title in natural String order; compareValues puts a null title
 * first.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter

import kotlin.comparisons.compareValues

class TitleComparatorForEbook : Comparator<MyShelfEbookAdapter.Data> {
    override fun compare(o1: MyShelfEbookAdapter.Data, o2: MyShelfEbookAdapter.Data): Int =
        compareValues(o1.title, o2.title)
}
