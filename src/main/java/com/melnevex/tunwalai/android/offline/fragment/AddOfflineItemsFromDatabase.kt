/*
 * Appends all library rows from the offline database to the given list, in the reverse of the
 * order getAll returns them, then fills in each entry's offline chapter count.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentOfflineManager

fun addOfflineItemsFromDatabase(listOffline: MutableList<MetaLibraryOfflineInfo>) {
    val items = ContentOfflineManager.instant.db.libraryDao().getAll().reversed().toMutableList()
    listOffline.addAll(items)
    // This runs over the whole list, so entries that were already in it before this call are
    // recounted too.
    listOffline.forEach {
        it.totalOfflineChapter = ContentOfflineManager.instant.db.metaChapterDao().getTotalOfflineChapterFromStoryId(it.id)
    }
}
