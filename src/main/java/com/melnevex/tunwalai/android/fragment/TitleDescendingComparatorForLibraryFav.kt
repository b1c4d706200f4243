/*
 * Gives descending title order by swapping the arguments to compareValues, so a null title sorts
 * last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

class TitleDescendingComparatorForLibraryFav<T>: Comparator<LibraryFavModel> {
    override fun compare(letter1: LibraryFavModel, letter2: LibraryFavModel) =
        compareValues(letter2.title, letter1.title)
}
