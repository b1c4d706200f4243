/*
 * Orders two library items by download time, newest first, by comparing the epoch seconds of their
 * parsed UTC times.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone

fun compareDownloadedAtDescending(first: MetaLibraryOfflineInfo, second: MetaLibraryOfflineInfo): Int {
    // A missing downloadedAt counts as 0, so an undated item sorts after any item with a positive
    // time. For example, 100 against 200 gives -(-1) = 1, so the first item goes after the second.
    val timeOne = first.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
    val timeTwo = second.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
    return -timeOne.compareTo(timeTwo)
}
