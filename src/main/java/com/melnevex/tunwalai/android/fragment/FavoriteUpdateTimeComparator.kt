/*
 * Sorts favorites by story update time, oldest first; a null time sorts first, and
 * non-LibraryFavModel elements throw ClassCastException.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class FavoriteUpdateTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as LibraryFavModel).getStoryUpdateTimeUtcDate(), (b as LibraryFavModel).getStoryUpdateTimeUtcDate())
    }
}
