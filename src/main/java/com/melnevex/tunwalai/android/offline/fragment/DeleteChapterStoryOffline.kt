package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

/**
 * Removes everything stored offline for one story, whether or not it is selected: chapter rows,
 * the prefs entries (while the fragment has a context) and the library row. Returns false when
 * the story is not in the offline library, so nothing was removed.
 */
fun MyShelfOfflineFragment.deleteChapterStoryOffline(oid: String): Boolean {
    val item = ContentOfflineManager.instant.db.libraryDao().loadAllByIds(oid) ?: return false
    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(oid)
    context?.let {
        PrefsOfflineContent().apply {
            deleteAllChapterList(it, oid)
            deleteCharactor(it, oid)
            deleteStoryAllContent(it, oid)
            deleteStory(it, oid)
        }
    }
    ContentOfflineManager.instant.db.libraryDao().delete(item)
    return true
}
