package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel
import kotlin.comparisons.compareValues

class LatestReadAtDateDescendingComparator<T> : java.util.Comparator<T> {
    /**
     * Swapped arguments sort newest first; null dates sort last.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as LibraryFavModel).latestReadAtDate, (a as LibraryFavModel).latestReadAtDate)

}
