package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel
import kotlin.comparisons.compareValues

class TitleDescendingComparator<T> : java.util.Comparator<T> {
    /**
     * Swapped arguments give reverse title order, with null titles last.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as LibraryFavModel).title, (a as LibraryFavModel).title)
}
