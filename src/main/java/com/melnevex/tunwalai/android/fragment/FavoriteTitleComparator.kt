/*
 * Sorts favorites by title in natural String order; a null title sorts before any title.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class FavoriteTitleComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as LibraryFavModel).title, (b as LibraryFavModel).title)
    }
}
