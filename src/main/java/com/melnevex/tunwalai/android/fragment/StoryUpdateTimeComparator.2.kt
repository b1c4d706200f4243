package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

/**
 * Ascending by story update time. compareValues puts null dates first.
 */
class StoryUpdateTimeComparator : Comparator<LibraryFavModel> {
    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int {
        return compareValues(o1.storyUpdateTimeUtcDate, o2.storyUpdateTimeUtcDate)
    }

}
