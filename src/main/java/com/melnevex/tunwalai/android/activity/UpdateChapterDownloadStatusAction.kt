/*
 * Merges the locally stored offline chapter records for the activity's story into the fetched
 * chapter list. For each chapter, it finds the record with the same ID and derives the
 * download-complete flag and status from it. It then copies the purchase state into the record and
 * the local image path and download time back onto the model, and saves the record. It must be
 * called from a coroutine.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import kotlinx.coroutines.isActive

class UpdateChapterDownloadStatusAction(
    private val activity: StoryDetailActivityV3,
    private val listResult: List<ChapterModel>
) {
    suspend fun execute() {
        val listMetaChapter: List<DbChapterReaderInfo> =
            ContentOfflineManager.instant.getAllChaptersFromStoryId(activity.storyId)

        // With no stored records, no model is touched, so values set earlier are kept.
        if (listMetaChapter.isNotEmpty()) {
            listResult.forEach { chapterModel ->
                if (!activity.mainScope.coroutineContext.isActive) {
                    return@forEach
                }

                val metaChapter = listMetaChapter.find { chapterModel.id == it.id }

                chapterModel.isCompleteDownload = metaChapter?.isCompleteDownload == true

                // Example: a complete download whose downloadAt parses to the same instant as the
                // chapter's update is DOWNLOADED. If the dates differ, it becomes UPDATE. In both
                // cases the record's own status is set to match.
                chapterModel.statusDownloadContent = if (chapterModel.isCompleteDownload == true
                        && metaChapter?.downloadAt != null
                        && DateUtils.parseDateStringToISO8601(metaChapter.downloadAt) ==
                        DateUtils.parseDateStringToISO8601(chapterModel.update)
                    ) {
                    metaChapter.statusDownloadContent =
                        ChapterReaderDisplay.STATUS_DOWNLOADED
                    ChapterReaderDisplay.STATUS_DOWNLOADED
                } else if (chapterModel.isCompleteDownload == true
                    && metaChapter?.downloadAt != null
                    && DateUtils.parseDateStringToISO8601(metaChapter.downloadAt) !=
                    DateUtils.parseDateStringToISO8601(chapterModel.update)
                ) {
                    metaChapter.statusDownloadContent =
                        ChapterReaderDisplay.STATUS_UPDATE
                    ChapterReaderDisplay.STATUS_UPDATE
                } else {
                    // Incomplete or undated downloads keep the record's stored status, and
                    // chapters with no record become IDLE.
                    metaChapter?.statusDownloadContent
                        ?: ChapterReaderDisplay.STATUS_IDLE
                }

                metaChapter?.isPurchased = chapterModel.isPurchased
                // Chapters without a record get null for both of these fields.
                chapterModel.localImagePath = metaChapter?.localImagePath
                chapterModel.downloadAt = metaChapter?.downloadAt
                metaChapter?.let {
                    ContentOfflineManager.instant.db.metaChapterDao().insertOne(it)
                }
            }
        }
    }
}
