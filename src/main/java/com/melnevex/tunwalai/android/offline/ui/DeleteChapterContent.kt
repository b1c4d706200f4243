/*
 * Clears one downloaded chapter. It removes the chapter's stored content from PrefsOfflineContent
 * and its folder under filesDir/storyId, resets the chapter's download fields, and writes the
 * chapter row back through the metaChapter DAO so the chapter reads as not downloaded.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import java.io.File

internal fun OfflineStoryDetailV2Activity.deleteChapterContent(info: ChapterAction) {
    val prefsOfflineContent = PrefsOfflineContent()
    prefsOfflineContent.deleteContent(
        this@deleteChapterContent,
        storyId,
        info.chapterInfo.id ?: "0"
    )
    // This step is skipped when the id is null, while the prefs call above falls back to "0" in
    // that case.
    info.chapterInfo.id?.let { File(File(filesDir, storyId), it).deleteRecursively() }
    info.chapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
    info.chapterInfo.haveUpdateContent = false
    info.chapterInfo.isCompleteDownload = false
    info.chapterInfo.downloadAt = null
    ContentOfflineManager.instant.db.metaChapterDao()
        .insertOne(DbChapterReaderInfo(storyId, info.chapterInfo))
}
