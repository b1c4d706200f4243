/*
 * Negating the cache flag turns cached items into false, which compareValues places before true;
 * equal flags return zero.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter

import kotlin.comparisons.compareValues

// Items with a cached file sort first.
class HaveCacheFileComparator3 : Comparator<MyShelfEbookAdapter.Data> {
    override fun compare(o1: MyShelfEbookAdapter.Data, o2: MyShelfEbookAdapter.Data): Int =
        compareValues(!o1.haveCacheFile, !o2.haveCacheFile)
}
