/*
 * Orders entries newest first by getStoryUpdateTimeUtcDate by swapping the arguments, so a null
 * date sorts last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class StoryUpdateTimeDescendingComparator : Comparator<LibraryFavModel> {
    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int {
        return compareValues(o2.getStoryUpdateTimeUtcDate(), o1.getStoryUpdateTimeUtcDate())
    }

}
