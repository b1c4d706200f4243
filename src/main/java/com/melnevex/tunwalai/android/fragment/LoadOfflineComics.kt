/*
 * Appends every library row to listOffline in the reverse of the DAO's order. It then fills each
 * item's totalOfflineChapter from a chapter count query per story id.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

suspend fun MyShelfComicOfflineFragment.loadOfflineComics(listOffline: MutableList<MetaLibraryComicOfflineInfo>) {
    listOffline.addAll(ContentComicOfflineManager.instant.db.libraryDao().getAll().reversed().toMutableList())
    // This loops over the whole list, so items that were already in it before the call are counted
    // again.
    listOffline.forEach {
        it.totalOfflineChapter = ContentComicOfflineManager.instant.db.metaChapterDao()
            .getTotalOfflineChapterFromStoryId(it.id)
    }
}
