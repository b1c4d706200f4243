/*
 * Supplies a comparator that orders wishlist entries so that the most recently updated entries
 * come first.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import kotlin.comparisons.compareValues

/**
 * @see MyShelfEbookWishListFragment.refreshSort
 */
class MyShelfEbookWishListDateUpdateDescComparator<T> :
    Comparator<EBookWishlistDetailInfo> {
    /**
     * Swapping a and b gives descending order. A null update date counts as the lowest value, so
     * that entry sorts after every dated one.
     */
    override fun compare(a: EBookWishlistDetailInfo, b: EBookWishlistDetailInfo) = compareValues(
        b.getDateUpdateDate(),
        a.getDateUpdateDate()
    )
}
