/*
 * Orders entries by getLatestReadAtDate ascending, oldest first; compareValues puts a null date
 * before any non-null one.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class LatestReadAtComparator : Comparator<LibraryFavModel> {
    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int {
        return compareValues(o1.getLatestReadAtDate(), o2.getLatestReadAtDate())
    }

}
