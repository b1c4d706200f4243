/*
 * Deletes one offline story, keyed by the activity's storyId: database chapter rows first, then
 * preference-held data, then its library row.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

class DeleteThisStoryCoroutine(private val activity: OfflineComicDetailV2Activity) {
    fun execute() {
        ContentComicOfflineManager.instant.db.metaChapterDao()
            .deleteAllByStoryId(activity.storyId)
        // A fresh helper is used per call; it clears the chapter list, characters, all content and
        // the story record, in that order.
        val helper = PrefsComicOfflineContent()
        helper.deleteAllChapterList(activity, activity.storyId)
        helper.deleteCharactor(activity, activity.storyId)
        helper.deleteStoryAllContent(activity, activity.storyId)
        helper.deleteStory(activity, activity.storyId)
        ContentComicOfflineManager.instant.db.libraryDao().delete(activity.storyId)
    }
}
