/*
 * Sorts offline comics by title in ascending natural order. compareValues places null titles
 * before any non-null title.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo

class TitleComparator<T> : Comparator<MetaLibraryComicOfflineInfo> {
    override fun compare(lhs: MetaLibraryComicOfflineInfo, rhs: MetaLibraryComicOfflineInfo): Int {
        return compareValues(lhs.title, rhs.title)
    }
}
