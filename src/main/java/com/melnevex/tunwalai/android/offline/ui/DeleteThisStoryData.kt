/*
 * Removes the offline data of the activity's story, all keyed by storyId: its chapter metadata
 * rows, then the chapter list, character, content and story entries in PrefsOfflineContent, and
 * finally its library row.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

internal fun OfflineStoryDetailV2Activity.deleteThisStoryData() {
    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(storyId)
    PrefsOfflineContent().apply {
        deleteAllChapterList(this@deleteThisStoryData, storyId)
        deleteCharactor(this@deleteThisStoryData, storyId)
        deleteStoryAllContent(this@deleteThisStoryData, storyId)
        deleteStory(this@deleteThisStoryData, storyId)
    }
    ContentOfflineManager.instant.db.libraryDao().delete(storyId)
}
