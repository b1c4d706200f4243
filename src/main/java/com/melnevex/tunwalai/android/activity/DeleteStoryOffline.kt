/*
 * Removes the activity's story from offline storage. It clears the chapter metadata rows, then the
 * chapter list, characters, story content and story record kept by PrefsComicOfflineContent, and
 * finally the library row, all keyed by the same storyId.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

internal fun deleteStoryOffline(activity: ComicDetailActivity) {
    ContentComicOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(activity.storyId)
    val prefs = PrefsComicOfflineContent()
    prefs.deleteAllChapterList(activity, activity.storyId)
    prefs.deleteCharactor(activity, activity.storyId)
    prefs.deleteStoryAllContent(activity, activity.storyId)
    prefs.deleteStory(activity, activity.storyId)

    // The library row goes last, after the chapter and preference data for this story are cleared.
    ContentComicOfflineManager.instant.db.libraryDao().delete(activity.storyId)
}
