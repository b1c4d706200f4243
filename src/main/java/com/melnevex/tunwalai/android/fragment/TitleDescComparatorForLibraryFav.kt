/*
 * Orders favourites by descending title: the swapped arguments put a null title last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

internal class TitleDescComparatorForLibraryFav : Comparator<LibraryFavModel> {
    override fun compare(a: LibraryFavModel, b: LibraryFavModel): Int = compareValues(b.title, a.title)
}
