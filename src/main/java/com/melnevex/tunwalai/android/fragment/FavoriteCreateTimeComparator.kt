/*
 * Sorts favorites by creation date, oldest first; a null date sorts first, and a
 * non-LibraryFavModel element throws ClassCastException.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class FavoriteCreateTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as LibraryFavModel).getDateCreateAtUtcDate(), (b as LibraryFavModel).getDateCreateAtUtcDate())
    }
}
