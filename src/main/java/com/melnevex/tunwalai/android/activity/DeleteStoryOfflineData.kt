/*
 * Removes a story's offline data, using the activity's storyId, from the offline database and the
 * offline preferences store.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

internal fun StoryDetailActivityV3.deleteStoryOfflineData() {
    // Chapter metadata rows go first, then the saved chapter list, characters, content and story,
    // and finally the library entry.
    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(storyId)
    PrefsOfflineContent().also {
        it.deleteAllChapterList(this, storyId)
        it.deleteCharactor(this, storyId)
        it.deleteStoryAllContent(this, storyId)
        it.deleteStory(this, storyId)
    }
    ContentOfflineManager.instant.db.libraryDao().delete(storyId)
}
