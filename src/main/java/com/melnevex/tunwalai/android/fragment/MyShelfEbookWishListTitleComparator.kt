/*
 * Supplies a comparator that sorts wishlist entries by title in ascending natural order.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import kotlin.comparisons.compareValues

/**
 * @see MyShelfEbookWishListFragment.refreshSort
 */
class MyShelfEbookWishListTitleComparator<T> :
    Comparator<EBookWishlistDetailInfo> {
    /**
     * A null title sorts before every non-null title under compareValues.
     */
    override fun compare(a: EBookWishlistDetailInfo, b: EBookWishlistDetailInfo) = compareValues(
        a.title,
        b.title
    )
}
