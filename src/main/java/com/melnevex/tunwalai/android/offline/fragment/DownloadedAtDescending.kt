package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone

class DownloadedAtDescending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(p0: MetaLibraryOfflineInfo, p1: MetaLibraryOfflineInfo): Int {
        // Arguments are swapped for newest first; a null parsed date sorts last.
        return compareValues(p1.downloadedAt?.parseToUtcTimeZone(), p0.downloadedAt?.parseToUtcTimeZone())
    }

}
