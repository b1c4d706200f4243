/*
 * Orders wishlist entries by last update date, oldest first; compareValues ranks a null date
 * before any non-null date.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo

class DateUpdateComparator : Comparator<EBookWishlistDetailInfo> {
    override fun compare(o1: EBookWishlistDetailInfo, o2: EBookWishlistDetailInfo): Int {
        return compareValues(o1.getDateUpdateDate(), o2.getDateUpdateDate())
    }
}
