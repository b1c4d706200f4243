/*
 * Sorts library favourites with a chapter update first, since the negated false orders before
 * true.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class ChapterUpdateComparatorOne<T>: Comparator<LibraryFavModel> {
    override fun compare(letter1: LibraryFavModel, letter2: LibraryFavModel) =
        compareValues(!letter1.haveChapterUpdate(), !letter2.haveChapterUpdate())
}
