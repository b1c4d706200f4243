/*
 * Removes one downloaded chapter of the activity's story. It clears the chapter's stored prefs
 * entry and deletes its folder under filesDir/storyId. It then resets the chapter's download flags
 * and writes the chapter back to the offline database, so it is stored as not downloaded.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

import java.io.File

import kotlin.io.deleteRecursively

internal class ChapterInfoDeleter(private val activity: StoryDetailActivityV3, private val info: ChapterAction) {
    fun execute() {
        // A null chapter id is passed here as "0", while the folder deletion below is skipped
        // entirely for null.
        PrefsOfflineContent().deleteContent(activity, activity.storyId, info.chapterInfo.id ?: "0")

        val filePath = info.chapterInfo.id
        if (filePath != null) {
            val myFolder = File(activity.filesDir, activity.storyId)
            File(myFolder, filePath).deleteRecursively()
        }
        info.chapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
        info.chapterInfo.haveUpdateContent = false
        info.chapterInfo.isCompleteDownload = false
        ContentOfflineManager.instant.db.metaChapterDao().insertOne(DbChapterReaderInfo(activity.storyId, info.chapterInfo))
    }
}
