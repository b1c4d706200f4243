/*
 * Orders favorites by story update time, oldest first; compareValues puts null times before any
 * non-null time.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

internal class StoryUpdateTimeComparator : Comparator<LibraryFavModel> {
    override fun compare(a: LibraryFavModel, b: LibraryFavModel): Int =
        compareValues(a.getStoryUpdateTimeUtcDate(), b.getStoryUpdateTimeUtcDate())
}
