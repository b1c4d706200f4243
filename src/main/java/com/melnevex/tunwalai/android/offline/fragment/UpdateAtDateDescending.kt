/*
 * Reverses the update-date order by swapping the arguments, so the latest updateAtDate comes first
 * and null values go last.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

class UpdateAtDateDescending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(first: MetaLibraryOfflineInfo, second: MetaLibraryOfflineInfo): Int {
        return compareValues(second.updateAtDate, first.updateAtDate)
    }

}
