/*
 * Orders LibraryFavModel items by getStoryUpdateTimeUtcDate(), earliest first; compareValues
 * places a null date before any non-null one.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class ByStoryUpdateTimeComparator : Comparator<LibraryFavModel> {

    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int {
        return compareValues(o1.getStoryUpdateTimeUtcDate(), o2.getStoryUpdateTimeUtcDate())
    }

}
