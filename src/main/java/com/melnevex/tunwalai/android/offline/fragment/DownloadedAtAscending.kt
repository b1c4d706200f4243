/*
 * Sorts library items by their parsed UTC download time, oldest first.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone

class DownloadedAtAscending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(first: MetaLibraryOfflineInfo, second: MetaLibraryOfflineInfo): Int {
        // compareValues treats null as smaller than any value, so items without a downloadedAt
        // come first.
        return compareValues(first.downloadedAt?.parseToUtcTimeZone(), second.downloadedAt?.parseToUtcTimeZone())
    }
}
