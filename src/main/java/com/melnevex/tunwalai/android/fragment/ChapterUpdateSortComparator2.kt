/*
 * Puts favourites with a chapter update ahead of those without, since negating the flag makes
 * updated items compare as false, which sorts first.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel
import kotlin.comparisons.compareValues

class ChapterUpdateSortComparator2<T> : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((!(a as LibraryFavModel).haveChapterUpdate()), (!(b as LibraryFavModel).haveChapterUpdate()))
}
