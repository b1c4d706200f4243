/*
 * Merges locally stored download state into a freshly loaded chapter list for the activity's
 * story. Each chapter is matched by id to its stored record and gets that record's download flag,
 * image path, download time and a derived status. The stored record takes the purchase flag and
 * status and is saved back.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager

import kotlinx.coroutines.isActive

suspend fun updateListChapterToDatabaseWork(
    activity: OfflineComicDetailV2Activity,
    listResult: List<ChapterModel>
) {
    // Stored chapters are read once, and each chapter below scans this list by id.
    val listFromDatabase =
        ContentComicOfflineManager.instant.getAllChaptersFromStoryId(activity.storyId)
    if (listFromDatabase.isEmpty()) {
        listResult.forEach { chapterModel ->
            if (!activity.mainScope.coroutineContext.isActive) {
                return@forEach
            }

        }

    } else {
        listResult.forEach { chapterModel ->
            if (!activity.mainScope.coroutineContext.isActive) {
                return@forEach
            }
            val indexCurrentChapter = listFromDatabase.firstOrNull {
                it.id == chapterModel.id
            }
            // A chapter with no stored record counts as not downloaded.
            val isCompleteDownload = indexCurrentChapter?.isCompleteDownload ?: false
            chapterModel.isCompleteDownload = isCompleteDownload
            // Both times are parsed before comparing. Matching values give STATUS_DOWNLOADED;
            // differing values, meaning the chapter changed after download, give STATUS_UPDATE.
            val status = if (chapterModel.isCompleteDownload == true
                && indexCurrentChapter?.downloadAt != null
                && (DateUtils.parseDateStringToISO8601(indexCurrentChapter.downloadAt) == DateUtils.parseDateStringToISO8601(
                    chapterModel.update
                ))
            ) {
                indexCurrentChapter.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADED
                ChapterReaderDisplay.STATUS_DOWNLOADED
            } else if (chapterModel.isCompleteDownload == true
                && indexCurrentChapter?.downloadAt != null
                && (DateUtils.parseDateStringToISO8601(indexCurrentChapter.downloadAt) !=
                        DateUtils.parseDateStringToISO8601(chapterModel.update))
            ) {
                indexCurrentChapter.statusDownloadContent = ChapterReaderDisplay.STATUS_UPDATE
                ChapterReaderDisplay.STATUS_UPDATE
            } else indexCurrentChapter?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE

            chapterModel.statusDownloadContent = status
            // The purchase flag flows into the stored record, while the image path and download
            // time flow into the model.
            indexCurrentChapter?.isPurchased = chapterModel.isPurchased
            chapterModel.localImagePath = indexCurrentChapter?.localImagePath
            chapterModel.downloadAt = indexCurrentChapter?.downloadAt
            // Only chapters with a stored record are written, one insert per chapter.
            indexCurrentChapter?.let { ContentComicOfflineManager.instant.db.metaChapterDao().insertOne(it) }
        }
    }

}
