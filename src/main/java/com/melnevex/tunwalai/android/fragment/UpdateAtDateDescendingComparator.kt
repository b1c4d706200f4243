/*
 * The descending form of the update-date ordering. The arguments are swapped, so the latest
 * getUpdateAtDate() value comes first and nulls come last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo

class UpdateAtDateDescendingComparator<T> : Comparator<MetaLibraryComicOfflineInfo> {
    override fun compare(lhs: MetaLibraryComicOfflineInfo, rhs: MetaLibraryComicOfflineInfo): Int {
        return compareValues(rhs.getUpdateAtDate(), lhs.getUpdateAtDate())
    }
}
