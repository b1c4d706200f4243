/*
 * Orders items by getStoryUpdateTimeUtcDate(), latest first, by swapping the arguments to
 * compareValues; a null date therefore sorts last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class ByStoryUpdateTimeDescendingComparator : Comparator<LibraryFavModel> {

    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int {
        return compareValues(o2.getStoryUpdateTimeUtcDate(), o1.getStoryUpdateTimeUtcDate())
    }

}
