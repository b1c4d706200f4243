/*
 * Orders favorites by creation date, newest first, by swapping the arguments, so null dates sort
 * last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

internal class DateCreatedDescComparator : Comparator<LibraryFavModel> {
    override fun compare(a: LibraryFavModel, b: LibraryFavModel): Int = compareValues(b.getDateCreateAtUtcDate(), a.getDateCreateAtUtcDate())
}
