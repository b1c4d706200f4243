package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel
import kotlin.comparisons.compareValues

// Orders favourites that have a chapter update before those without one.
class ChapterUpdateComparator1 : Comparator<LibraryFavModel> {
    /**
     * Negating sorts updated items first, since compareValues orders false before true.
     */
    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int = compareValues(!o1.haveChapterUpdate(), !o2.haveChapterUpdate())

}
