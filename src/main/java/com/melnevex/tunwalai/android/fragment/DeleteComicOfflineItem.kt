/*
 * Deletes one checked offline comic from local storage: its chapter rows, then its chapter list,
 * character, content and story preference entries, and last its library row. It then appends the
 * item to listRemover so the caller can drop it from the shown list; unchecked items are left
 * untouched.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

suspend fun MyShelfComicOfflineFragment.deleteComicOfflineItem(
    item: MetaLibraryComicOfflineInfo,
    fragment: MyShelfComicOfflineFragment,
    listRemover: MutableList<MetaLibraryComicOfflineInfo>,
) {
    if (item.isChecked) {
        ContentComicOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(item.id)
        // The preference entries are cleared only while the fragment has a context, but the
        // database rows are deleted either way.
        fragment.context?.let {
            PrefsComicOfflineContent().apply {
                deleteAllChapterList(it, item.id)
                deleteCharactor(it, item.id)
                deleteStoryAllContent(it, item.id)
                deleteStory(it, item.id)
            }
        }

        ContentComicOfflineManager.instant.db.libraryDao()
            .delete(item)
        listRemover.add(item)
    }
}
