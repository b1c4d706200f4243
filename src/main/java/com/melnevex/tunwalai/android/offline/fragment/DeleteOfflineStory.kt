/*
 * Removes one checked story from offline storage: its chapter rows, its stored prefs content and
 * its library row. It then adds the story to listRemover.
 */
package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

fun deleteOfflineStory(
    item: MetaLibraryOfflineInfo,
    fragment: MyShelfOfflineFragment,
    listRemover: MutableList<MetaLibraryOfflineInfo>
) {
    // Unchecked items are left alone and are not added to listRemover.
    if (!item.isChecked) return

    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(item.id)
    // Removing the prefs content needs a Context. If the fragment has none, this step is skipped,
    // but the database rows are still deleted.
    fragment.context?.let {
        PrefsOfflineContent().apply {
            deleteAllChapterList(it, item.id)
            deleteCharactor(it, item.id)
            deleteStoryAllContent(it, item.id)
            deleteStory(it, item.id)
        }
    }
    ContentOfflineManager.instant.db.libraryDao().delete(item)
    listRemover.add(item)
}
