/*
 * Brings the chapters of a fetched list up to date with the offline download records stored for
 * the activity's story. update loads every stored record for that story once, pairs each chapter
 * with its record by id, and sets the chapter's completion flag, download status, local image path
 * and download time. It also writes the derived status and the chapter's purchase flag into the
 * record and saves it back. Nothing is written when the story has no stored records.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import kotlinx.coroutines.isActive

// Merges the offline download state stored in the database into the fetched chapter list
class ChapterListDbUpdater(private val activity : OfflineStoryDetailV2Activity, private val listResult : List<ChapterModel>) {
    fun update(){
        val listDbChapterInfo = ContentOfflineManager.instant.getAllChaptersFromStoryId(activity.storyId)
        if(listDbChapterInfo.isEmpty())
            listResult.forEach { _ ->
                if(!activity.mainScope.isActive){
                    return@forEach
                }
            }
        else
            listResult.forEach { chapter ->
                if(!activity.mainScope.isActive){
                    // This only moves on to the next chapter; the loop still visits the rest of
                    // the list after the scope is cancelled.
                    return@forEach
                }
                // Linear search by id; null when this chapter has no stored record.
                val chapterInfo = listDbChapterInfo.find { it.id == chapter.id }
                // A chapter without a record counts as not downloaded.
                val chapterIsCompleteDownload = chapterInfo?.isCompleteDownload ?: false
                chapter.isCompleteDownload = chapterIsCompleteDownload
                // Downloaded content is current only if it was downloaded at the chapter's latest update time
                val status = when {
                    // A complete download is current when the stored download time and the
                    // chapter's update time parse to the same value, for example both the same
                    // timestamp gives DOWNLOADED, while a later update time gives UPDATE; each of
                    // these also stores the status in the record.
                    chapter.isCompleteDownload?:false && chapterInfo?.downloadAt != null && DateUtils.parseDateStringToISO8601(
                        chapterInfo.downloadAt!!
                    ) == DateUtils.parseDateStringToISO8601(chapter.update) -> {
                        chapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADED
                        ChapterReaderDisplay.STATUS_DOWNLOADED
                    }
                    chapter.isCompleteDownload?:false && chapterInfo?.downloadAt != null && DateUtils.parseDateStringToISO8601(
                        chapterInfo.downloadAt!!
                    ) != DateUtils.parseDateStringToISO8601(chapter.update) -> {
                        chapterInfo.statusDownloadContent = ChapterReaderDisplay.STATUS_UPDATE
                        ChapterReaderDisplay.STATUS_UPDATE
                    }
                    else -> {
                        // Otherwise the stored status is kept, or IDLE when there is no record.
                        chapterInfo?.statusDownloadContent ?: ChapterReaderDisplay.STATUS_IDLE
                    }
                }

                chapter.statusDownloadContent = status
                chapterInfo?.isPurchased = chapter.isPurchased
                chapter.localImagePath = chapterInfo?.localImagePath
                chapter.downloadAt = chapterInfo?.downloadAt
                // Only chapters that already have a record are saved; none is created here.
                chapterInfo?.let { ContentOfflineManager.instant.db.metaChapterDao().insertOne(it) }
            }
    }
}
