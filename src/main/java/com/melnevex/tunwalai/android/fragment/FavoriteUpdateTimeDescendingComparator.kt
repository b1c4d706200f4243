/*
 * Sorts favorites by story update time, newest first, by swapping the arguments, so a null time
 * sorts last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class FavoriteUpdateTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as LibraryFavModel).getStoryUpdateTimeUtcDate(), (a as LibraryFavModel).getStoryUpdateTimeUtcDate())
    }
}
