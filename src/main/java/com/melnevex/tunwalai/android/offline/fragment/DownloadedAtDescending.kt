/*
 * Sorts library items by parsed download time, newest first, by swapping the arguments to
 * compareValues.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone

class DownloadedAtDescending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(first: MetaLibraryOfflineInfo, second: MetaLibraryOfflineInfo): Int {
        // Because of the swap, an item with a null downloadedAt ends up after every dated item.
        return compareValues(second.downloadedAt?.parseToUtcTimeZone(), first.downloadedAt?.parseToUtcTimeZone())
    }

}
