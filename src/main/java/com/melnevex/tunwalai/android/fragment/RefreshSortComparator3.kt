package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel
import kotlin.comparisons.compareValues

// Entries that have a chapter update sort first.
class RefreshSortComparator3 : Comparator<LibraryFavModel> {
    /**
     * Negated because false orders before true; ties compare equal, so a stable sort keeps their
     * prior order.
     */
    override fun compare(o1: LibraryFavModel, o2: LibraryFavModel): Int = compareValues(!o1.haveChapterUpdate(), !o2.haveChapterUpdate())
}
