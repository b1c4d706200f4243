/*
 * Turns an item-click lambda into a call to the fragment's onOfflineItemClicked and passes the
 * clicked comic through unchanged.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo

class OfflineItemClickHandler(private val fragment: MyShelfComicOfflineFragment) :
    (MetaLibraryComicOfflineInfo) -> Unit {
    override fun invoke(item: MetaLibraryComicOfflineInfo) {
        fragment.onOfflineItemClicked(item)
    }
}
