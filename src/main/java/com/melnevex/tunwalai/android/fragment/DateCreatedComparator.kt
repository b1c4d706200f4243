/*
 * Orders favorites by creation date, oldest first; compareValues puts null dates before any
 * non-null date.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.v2.library.LibraryFavModel

internal class DateCreatedComparator : Comparator<LibraryFavModel> {
    override fun compare(a: LibraryFavModel, b: LibraryFavModel): Int = compareValues(a.getDateCreateAtUtcDate(), b.getDateCreateAtUtcDate())
}
