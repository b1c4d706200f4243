/*
 * Sorts by title in descending order by swapping the arguments to compareValues, so null titles
 * end up last.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo

class TitleDescendingComparator<T> : Comparator<MetaLibraryComicOfflineInfo> {
    override fun compare(lhs: MetaLibraryComicOfflineInfo, rhs: MetaLibraryComicOfflineInfo): Int {
        return compareValues(rhs.title, lhs.title)
    }
}
