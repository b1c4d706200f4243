package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

class TitleAscending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(p0: MetaLibraryOfflineInfo, p1: MetaLibraryOfflineInfo): Int {
        // Natural order of title; a null title sorts first.
        return compareValues(p0.title, p1.title)

    }

}
