package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone

fun compareDownloadedAtDescending(info: MetaLibraryOfflineInfo, info1: MetaLibraryOfflineInfo): Int {
    // A null downloadedAt counts as 0, so undated items sort after dated ones.
    val timeOne = info.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
    val timeTwo = info1.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
    return -timeOne.compareTo(timeTwo)
}
