/*
 * Supplies a comparator that sorts wishlist entries by title in descending order.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import kotlin.comparisons.compareValues

/**
 * @see MyShelfEbookWishListFragment.refreshSort
 */
class MyShelfEbookWishListTitleDescComparator<T> :
    Comparator<EBookWishlistDetailInfo> {
    /**
     * Reversing the arguments flips the order, so a null title ends up last.
     */
    override fun compare(a: EBookWishlistDetailInfo, b: EBookWishlistDetailInfo) = compareValues(
        b.title,
        a.title
    )
}
