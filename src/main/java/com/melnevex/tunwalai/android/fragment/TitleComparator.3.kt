package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

/**
 * Orders titles ascending in natural order, with null titles first.
 */
internal class TitleComparator : Comparator<LibraryFavModel> {
    override fun compare(a: LibraryFavModel, b: LibraryFavModel): Int = compareValues(a.title, b.title)
}
