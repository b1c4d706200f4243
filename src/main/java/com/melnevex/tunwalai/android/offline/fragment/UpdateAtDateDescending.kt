package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

class UpdateAtDateDescending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(p0: MetaLibraryOfflineInfo, p1: MetaLibraryOfflineInfo): Int {
        // Arguments are swapped to reverse the order, so null dates sort last.
        return compareValues(p1.updateAtDate, p0.updateAtDate)
    }

}
