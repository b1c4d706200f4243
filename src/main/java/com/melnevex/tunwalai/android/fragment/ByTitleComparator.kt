/*
 * Orders LibraryFavModel items by title in natural ascending order via compareValues, with a null
 * title sorting first.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class ByTitleComparator : Comparator<LibraryFavModel> {

    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int {
        return compareValues(o1.title, o2.title)
    }

}
