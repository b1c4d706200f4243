package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

class UpdateAtDateAscending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(p0: MetaLibraryOfflineInfo, p1: MetaLibraryOfflineInfo): Int {
        // compareValues puts a null date before any non-null date.
        return compareValues(p0.updateAtDate, p1.updateAtDate)
    }

}
