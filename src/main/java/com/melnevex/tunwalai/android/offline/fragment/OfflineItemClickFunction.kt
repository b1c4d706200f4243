/*
 * Forwards each item it is invoked with to the fragment's onOfflineItemClicked, so the fragment
 * can be used where a function type is expected.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

class OfflineItemClickFunction(private val fragment: MyShelfOfflineFragment) : (MetaLibraryOfflineInfo) -> Unit {
    override fun invoke(item: MetaLibraryOfflineInfo) {
        fragment.onOfflineItemClicked(item)
    }
}
