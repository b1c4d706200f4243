/*
 * Orders offline comics newest download first by passing rhs before lhs to compareValues. Every
 * downloadedAt must be non-null, or !! throws.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone

class DownloadedAtDescendingComparator<T> : Comparator<MetaLibraryComicOfflineInfo> {
    override fun compare(lhs: MetaLibraryComicOfflineInfo, rhs: MetaLibraryComicOfflineInfo): Int {
        return compareValues(rhs.downloadedAt!!.parseToUtcTimeZone(), lhs.downloadedAt!!.parseToUtcTimeZone())
    }
}
