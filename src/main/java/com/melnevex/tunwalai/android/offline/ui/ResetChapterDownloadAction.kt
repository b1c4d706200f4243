/*
 * Returns one chapter of the activity's story to the not-downloaded state. Its stored content and
 * on-disk folder are deleted, its download flags are reset, and the chapter is written back to the
 * metadata table.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

import java.io.File

class ResetChapterDownloadAction(
    private val activity: OfflineComicDetailV2Activity,
    private val info: ChapterAction
) {
    fun execute() {
        val helper = PrefsComicOfflineContent()
        helper.deleteContent(
            activity,
            activity.storyId,
            info.chapterInfo.id ?: "0"
        )
        info.chapterInfo.id?.let {
            File(
                File(activity.filesDir, activity.storyId),
                it
            ).deleteRecursively()
        }
        info.chapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_IDLE
        info.chapterInfo.haveUpdateContent = false
        info.chapterInfo.isCompleteDownload = false
        info.chapterInfo.downloadAt = null
        // The same chapterInfo object is edited in place, so any holder of it also sees the reset
        // values.
        ContentComicOfflineManager.instant.db.metaChapterDao()
            .insertOne(
                DbComicChapterReaderInfo(
                    activity.storyId,
                    info.chapterInfo
                )
            )
    }
}
