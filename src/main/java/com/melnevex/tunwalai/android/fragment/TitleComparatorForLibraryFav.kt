/*
 * Orders favourites by ascending, case-sensitive title; compareValues puts a null title first.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class TitleComparatorForLibraryFav : Comparator<LibraryFavModel> {
    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int {
        return compareValues(o1.title, o2.title)
    }

}
