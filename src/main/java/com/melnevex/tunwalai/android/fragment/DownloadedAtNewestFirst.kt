/*
 * A sort function that puts the most recently downloaded comics first by comparing downloadedAt as
 * UTC epoch seconds.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone

class DownloadedAtNewestFirst : (MetaLibraryComicOfflineInfo, MetaLibraryComicOfflineInfo) -> Int {
    override fun invoke(lhs: MetaLibraryComicOfflineInfo, rhs: MetaLibraryComicOfflineInfo): Int {
        // A null date or a null parse result becomes 0L, so such items sort last instead of
        // throwing.
        val lhsSecondEpoch = lhs.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
        val rhsSecondEpoch = rhs.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
        // Negating the ascending result reverses it. For example, 200 against 100 gives -1, so the
        // newer lhs comes first.
        return -lhsSecondEpoch.compareTo(rhsSecondEpoch)
    }
}
