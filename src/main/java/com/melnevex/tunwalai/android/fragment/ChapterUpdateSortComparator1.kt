/*
 * Orders library favourites so those with a chapter update sort first, because the negated flag is
 * false for them and false precedes true.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel
import kotlin.comparisons.compareValues

class ChapterUpdateSortComparator1<T> : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((!(a as LibraryFavModel).haveChapterUpdate()), (!(b as LibraryFavModel).haveChapterUpdate()))

}
