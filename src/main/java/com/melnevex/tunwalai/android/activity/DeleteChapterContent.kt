/*
 * Removes one downloaded chapter of the activity's story from offline storage and resets its
 * stored state. It clears the chapter's record in the prefs store, deletes the chapter's folder
 * under filesDir/storyId, and then writes a reset chapter row to the offline database.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import java.io.File

fun deleteChapterContent(activity: ComicDetailActivity, info: ChapterAction) {
    // A null chapter id is passed to the prefs store as "0", while the folder deletion below is
    // skipped for it.
    PrefsComicOfflineContent().deleteContent(activity, activity.storyId, info.chapterInfo.id ?: "0")
    info.chapterInfo.id?.let {
        File(File(activity.filesDir, activity.storyId), it)
            .deleteRecursively()
    }

    // Create new metadata
    val dbChapterReader = DbComicChapterReaderInfo(
        activity.storyId,
        info.chapterInfo.apply {
            // apply changes info.chapterInfo itself, so the caller's object also reads as idle,
            // not updated and not complete after this call.
            statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
            haveUpdateContent = false
            isCompleteDownload = false
        }
    )
    ContentComicOfflineManager.getInstant().db.metaChapterDao().insertOne(dbChapterReader)
}
