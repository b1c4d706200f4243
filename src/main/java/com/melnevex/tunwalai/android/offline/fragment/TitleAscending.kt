/*
 * Sorts library items by title in natural String order. That order is case-sensitive, so "Z" sorts
 * before "a".
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

class TitleAscending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(first: MetaLibraryOfflineInfo, second: MetaLibraryOfflineInfo): Int {
        return compareValues(first.title, second.title)

    }

}
