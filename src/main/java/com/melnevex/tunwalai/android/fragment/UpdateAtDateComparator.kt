/*
 * Sorts offline comics in ascending order of getUpdateAtDate(). compareValues orders any null
 * value before a non-null one.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo

class UpdateAtDateComparator<T> : Comparator<MetaLibraryComicOfflineInfo> {
    override fun compare(lhs: MetaLibraryComicOfflineInfo, rhs: MetaLibraryComicOfflineInfo): Int {
        return compareValues(lhs.getUpdateAtDate(), rhs.getUpdateAtDate())
    }
}
