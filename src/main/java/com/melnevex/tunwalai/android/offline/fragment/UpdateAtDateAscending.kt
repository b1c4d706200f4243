/*
 * Sorts by the natural order of updateAtDate, earliest first. compareValues treats a null value as
 * smaller than any other.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

class UpdateAtDateAscending : Comparator<MetaLibraryOfflineInfo>{
    override fun compare(first: MetaLibraryOfflineInfo, second: MetaLibraryOfflineInfo): Int {
        return compareValues(first.updateAtDate, second.updateAtDate)
    }

}
