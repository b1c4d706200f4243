/*
 * Supplies a comparator that orders wishlist entries so that the most recently created entries
 * come first.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import kotlin.comparisons.compareValues

/**
 * @see MyShelfEbookWishListFragment.refreshSort
 */
class MyShelfEbookWishListDateCreateDescComparator<T> :
    Comparator<EBookWishlistDetailInfo> {
    /**
     * The arguments are swapped to reverse the natural order, so a later creation date sorts
     * earlier. Because compareValues ranks null below any value, an entry with no date goes last.
     */
    override fun compare(a: EBookWishlistDetailInfo, b: EBookWishlistDetailInfo) = compareValues(
        b.getDateCreateDate(),
        a.getDateCreateDate()
    )
}
