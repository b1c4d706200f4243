/*
 * Orders offline comics oldest download first by parsing each downloadedAt string to a UTC time. A
 * null downloadedAt throws at the !! assertion.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone

class DownloadedAtComparator<T> : Comparator<MetaLibraryComicOfflineInfo> {
    override fun compare(lhs: MetaLibraryComicOfflineInfo, rhs: MetaLibraryComicOfflineInfo): Int {
        return compareValues(lhs.downloadedAt!!.parseToUtcTimeZone(), rhs.downloadedAt!!.parseToUtcTimeZone())
    }
}
