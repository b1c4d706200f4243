/*
 * Merges each server chapter with its stored offline record for the same story and writes the
 * updated offline records back to the offline database. Download flags, local image path and
 * download time move from the offline record to the server chapter. Purchase state moves the other
 * way. The download status is worked out from both records. update() changes the listResult items
 * in place and must run off the main thread only if the caller needs that for database access.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import kotlinx.coroutines.isActive

internal class ChapterDatabaseUpdater(
    private val activity: ComicDetailActivity,
    private val listResult: List<ChapterModel>
) {
    // Merges the offline download state into the server chapters and writes it back to the local database
    fun update() {
                                // When the story has no offline chapters, nothing is changed, so
                                // each server chapter keeps the download fields it already had.
                                val listOffline=
                    ContentComicOfflineManager.instant.getAllChaptersFromStoryId(activity.storyId)
                if (listOffline.isNotEmpty()) {
                    for (itemServer in listResult) {
                        // Once the activity's main scope is cancelled, each remaining chapter is
                        // skipped without being merged or saved.
                        if (!activity.mainScope.coroutineContext.isActive)
                            continue
                        // Chapters are matched by id with a linear search, so each server chapter
                        // scans the whole offline list.
                        val chapterOffline = listOffline.firstOrNull {
                            it.id == itemServer.id
                        }
                        itemServer.isCompleteDownload = chapterOffline?.isCompleteDownload ?: false
                        // A complete download whose downloadAt parses to the same value as the
                        // server's update is DOWNLOADED. If the two values differ, for example
                        // because the server chapter was edited after download, it is UPDATE.
                        // Otherwise the stored status is kept, or IDLE when there is no offline
                        // record. This covers a complete download with a null downloadAt too.
                        itemServer.statusDownloadContent = when {
                            (itemServer.isCompleteDownload == true) && (chapterOffline?.downloadAt != null) && (DateUtils.parseDateStringToISO8601(
                                chapterOffline.downloadAt
                            ) == DateUtils.parseDateStringToISO8601(itemServer.update)) -> {
                                // The offline record gets the same status so the database write
                                // below stores it.
                                chapterOffline?.statusDownloadContent =
                                    ChapterReaderDisplay.STATUS_DOWNLOADED
                                ChapterReaderDisplay.STATUS_DOWNLOADED
                            }
                            (itemServer.isCompleteDownload == true) && (chapterOffline?.downloadAt != null) && (DateUtils.parseDateStringToISO8601(
                                chapterOffline.downloadAt
                            ) != DateUtils.parseDateStringToISO8601(itemServer.update)) -> {
                                chapterOffline?.statusDownloadContent =
                                    ChapterReaderDisplay.STATUS_UPDATE
                                ChapterReaderDisplay.STATUS_UPDATE
                            }
                            else -> {
                                chapterOffline?.statusDownloadContent
                                    ?: ChapterReaderDisplay.STATUS_IDLE
                            }
                        }
                        // Purchase state flows from server to offline, the reverse of the fields
                        // below.
                        chapterOffline?.isPurchased = itemServer.isPurchased
                        // Without an offline record, the local image path and download time become
                        // null.
                        itemServer.localImagePath = chapterOffline?.localImagePath
                        itemServer.downloadAt = chapterOffline?.downloadAt
                        // Only chapters that already have an offline record are written.
                        // Server-only chapters are never inserted.
                        chapterOffline?.let {
                                ContentComicOfflineManager.instant.db.metaChapterDao()
                                    .insertOne(it)
                            }

                    }
                }

    }

}
