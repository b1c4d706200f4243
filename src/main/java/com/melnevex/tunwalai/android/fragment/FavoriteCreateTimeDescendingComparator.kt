/*
 * Sorts favorites by creation date, newest first, by swapping the arguments, so a null date sorts
 * last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class FavoriteCreateTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as LibraryFavModel).getDateCreateAtUtcDate(), (a as LibraryFavModel).getDateCreateAtUtcDate())
    }
}
