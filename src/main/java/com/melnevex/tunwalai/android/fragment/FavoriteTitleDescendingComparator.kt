/*
 * Swapped arguments sort titles in reverse order, so "B" comes before "A" and null titles come
 * last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class FavoriteTitleDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as LibraryFavModel).title, (a as LibraryFavModel).title)
    }
}
