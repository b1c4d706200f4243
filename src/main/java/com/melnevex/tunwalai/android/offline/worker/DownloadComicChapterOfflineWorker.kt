/*
 * Downloads one comic chapter for offline reading as a background job driven entirely by its input
 * data keys. doWork builds a ChapterModel from those keys and checks the chapter's stored offline
 * record. It fetches content only when no record exists, when the record's downloadAt is empty, or
 * when downloadAt differs from the incoming update stamp. For comics the fetch pulls the chapter
 * detail, downloads each page image into the app's files directory and saves the detail to
 * preferences. Each return path writes the chapter record back to the database and reports the
 * chapter id to ContentComicOfflineManager as failed or succeeded.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.github.guepardoapps.kulid.ULID
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.controller.FileDownloader
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getUtcServerFormat
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.UserStorage

import java.io.File
import java.time.OffsetDateTime

import timber.log.Timber

class DownloadComicChapterOfflineWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        val type = inputData.getString("chapter_type") ?: ""
        val chapterId = inputData.getString("chapter_id") ?: ""
        // Missing lock and hidden flags default to true, so the saved record then shows the
        // chapter as coin-locked and hidden.
        val locked = inputData.getBoolean("chapter_locked", true)
        val chapterTitle = inputData.getString("chapter_title") ?: ""
        val chapterUpdateAt = inputData.getString("chapter_update_at") ?: ""
        val hidden = inputData.getBoolean("chapter_hidden", true)
        val sequence = inputData.getInt("chapter_order_index", 0)
        val purchased = inputData.getBoolean("chapter_purchased", false)
        val pageCount = inputData.getInt("chapter_page_count", 0)
        val characterCount = inputData.getInt("chapter_tun_tap_count", 0)
        val storyId = inputData.getString("story_id") ?: ""
        val priceFlagValue = inputData.getString("price_flag")
        isNewKeySystem = inputData.getBoolean("is_new_key_system", false)
        val earlyAccessEndDateUtc = inputData.getString("early_access_end_date_utc") ?: ""

        // The stored downloadAt holds the chapter_update_at saved by the last successful run, so
        // it decides below whether content is fetched.
        val resultInfo = ContentComicOfflineManager.instant.db.metaChapterDao().loadAllByIds(chapterId)

        var chapterModel = ChapterModel()
        chapterModel.contentType = DisplayContent.ContentType.COMIC
        chapterModel.id = chapterId
        chapterModel.isCoin = locked
        chapterModel.name = chapterTitle
        chapterModel.update = chapterUpdateAt
        chapterModel.hidden = hidden
        chapterModel.seq = sequence
        chapterModel.isPurchased = purchased
        chapterModel.chapterPageCount = pageCount
        chapterModel.chapterCharacterCount = characterCount
        chapterModel.statusDownloadContent = ChapterModel.STATUS_DOWNLOADING
        chapterModel.earlyAccessEndDateUtc = earlyAccessEndDateUtc
        if (priceFlagValue != null) {
            // valueOf throws for a name that is not a PriceFlagState constant, which ends doWork
            // before any record is written.
            chapterModel.priceFlag = StoryChapterV2.PriceFlagState.valueOf(priceFlagValue)
        }
        chapterModel.isCompleteDownload = false

        // A missing record or an empty downloadAt means a first download; if that fails, the
        // chapter goes back to idle.
        if (resultInfo == null || resultInfo?.downloadAt.isNullOrEmpty()) {
            if (downloadChapterContent(type) == false) {
                chapterModel.statusDownloadContent = ChapterModel.STATUS_IDLE
                chapterModel.isCompleteDownload = false
                ContentComicOfflineManager.instant.addFailChapterId(chapterModel.id ?: "")
                ContentComicOfflineManager.instant.db.metaChapterDao().insertOne(DbComicChapterReaderInfo(storyId, chapterModel))
                return Result.failure()
            }
        } else {
            // Re-download only when the stored chapter differs from the server version.
            if (resultInfo?.downloadAt != chapterUpdateAt) {
                if (downloadChapterContent(type) == false) {
                    // A failed refresh is stored as needing update, which keeps it apart from the
                    // idle status of a first download that failed.
                    chapterModel.statusDownloadContent = ChapterModel.STATUS_UPDATE
                    chapterModel.isCompleteDownload = false
                    ContentComicOfflineManager.instant.addFailChapterId(chapterModel.id ?: "")
                    ContentComicOfflineManager.instant.db.metaChapterDao().insertOne(DbComicChapterReaderInfo(storyId, chapterModel))
                    return Result.failure()
                }
            }
        }

        // Fetches only if chapterModel.imageUrl is non-empty; the Boolean it returns is always
        // true and is ignored.
        getChapterImageCover(storyId, chapterModel)

        val timeUtc = OffsetDateTime.now()
        val downloadDateTime = timeUtc.getUtcServerFormat()

        chapterModel.statusDownloadContent = ChapterModel.STATUS_DOWNLOADED
        chapterModel.isCompleteDownload = true
        // Storing the server update stamp rather than local time lets the next run skip an
        // unchanged chapter: stored "X" against incoming "X" means no fetch, only this rewrite.
        chapterModel.downloadAt = chapterUpdateAt
        ContentComicOfflineManager.instant.db.metaChapterDao().insertOne(
            DbComicChapterReaderInfo(storyId, chapterModel)
        )
        ContentComicOfflineManager.instant.addSuccessChapterId(chapterModel.id ?: "")

        // The story's library entry instead gets the current time in the server UTC format.
        ContentComicOfflineManager.instant.db.libraryDao()
            .updateStoryDownloadDateTime(storyId, downloadDateTime)
        return Result.success()
    }

    var isNewKeySystem = false

    /**
     * Only the type "comic" fetches anything; any other type, including the empty default, counts
     * as success.
     */
    fun downloadChapterContent(type: String?): Boolean {
        if (type == "comic") {
            return loadComicContent()
        }
        return true
    }

    /**
     * Saves into filesDir/<storyId>/<chapterId> as "<id>-chapter-cover.jpg"; a download error is
     * printed and leaves localImagePath unchanged.
     */
    fun getChapterImageCover(storyId: String, chapterModel: ChapterModel): Boolean {
        val coverPathUrl = chapterModel.imageUrl
        val baseDir = File(Contextor.getInstance().context.filesDir, storyId)
        val file = File(baseDir, chapterModel.id)
        if (!coverPathUrl.isNullOrEmpty()) {
            try {
                val pathImage = FileDownloader(coverPathUrl, file.path, "${chapterModel.id}-chapter-cover.jpg").startSynconize()
                chapterModel.localImagePath = pathImage ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Any exception from the blocking API call or from an image download becomes false, which
     * doWork records as a failed chapter.
     */
    fun loadComicContent(): Boolean {
        val prefsComicOfflineContent = PrefsComicOfflineContent()
        val chapterId = inputData.getString("chapter_id") ?: ""
        val storyId = inputData.getString("story_id") ?: ""

        try {
            val result = MemberAPI
                .getApiService()
                .getChapterComicDetail(
                    UserStorage.getMelnevexId() ?: "",
                    chapterId
                ).blockingGet()
            // Images go first because each download writes localImagePath onto the ComicContent
            // objects inside result.data, so the saved detail carries local paths for offline
            // reading.
            loadAllImageComic(result?.data?.comicContent ?: listOf(), storyId, chapterId)
            if (result != null) {
                prefsComicOfflineContent.saveNovelContent(Contextor.getInstance().context, storyId, chapterId, result.data)
            }
            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    fun loadAllImageComic(list: List<ComicContent>, storyId: String, chapterId: String) {
        // Entries with a null or blank imageUrl are skipped and get no local path.
        list.filter { !it.imageUrl.isNullOrBlank() }
            .forEach {
                saveImageInComic(it, storyId, chapterId)
            }
    }

    fun saveImageInComic(it: ComicContent, storyId: String, chapterId: String) {
        val baseDir = File(Contextor.getInstance().context.filesDir, storyId)
        val file = File(baseDir, chapterId)
        // A random ULID gives each page a unique file name; download exceptions are not caught
        // here, so they abort the whole chapter through loadComicContent's catch.
        val uid = ULID.random()
        if (it.imageUrl.isNotEmpty()) {
            val pathImage = FileDownloader(it.imageUrl, file.path, "image-comic-$uid").startSynconize()
            it.localImagePath = pathImage ?: ""
        }
    }
}
