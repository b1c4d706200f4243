/*
 * Sorts library favourites by latest read date, newest first, because the two arguments are passed
 * swapped.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class LatestReadAtDateDescendingComparator<T>: Comparator<LibraryFavModel> {
    override fun compare(letter1: LibraryFavModel, letter2: LibraryFavModel) =
        compareValues(letter2.getLatestReadAtDate(), letter1.getLatestReadAtDate())
}
