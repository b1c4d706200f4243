/*
 * Sorts favourites with a chapter update to the front, since negation gives them false and false
 * compares below true.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel
import kotlin.comparisons.compareValues

class ChapterUpdateSortComparator3<T> : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((!(a as LibraryFavModel).haveChapterUpdate()), (!(b as LibraryFavModel).haveChapterUpdate()))

}
