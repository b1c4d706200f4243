package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

class TitleDescending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(p0: MetaLibraryOfflineInfo, p1: MetaLibraryOfflineInfo): Int {
        // Arguments are swapped to reverse the order, so null titles sort last.
        return compareValues(p1.title, p0.title)
    }

}
