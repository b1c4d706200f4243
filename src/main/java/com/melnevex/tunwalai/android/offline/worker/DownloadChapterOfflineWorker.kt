/*
 * Downloads one story chapter for offline reading as a WorkManager task. doWork reads the chapter
 * fields from the input data and compares them with the stored chapter record. It fetches content
 * only when no download date is stored or the stored date differs from the chapter's update value.
 * The novel and chat paths each call the chapter detail API synchronously, download referenced
 * images into filesDir/storyId/chapterId, write the local paths onto the segment or event objects,
 * and only then save the content through PrefsOfflineContent. The outcome is written back to the
 * chapter record, and the chapter id is reported to ContentOfflineManager as a success or a
 * failure.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.github.guepardoapps.kulid.ULID
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListBubbleOfflineInfo
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.controller.FileDownloader
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getUtcServerFormat
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import java.io.File
import java.time.OffsetDateTime
import timber.log.Timber

/**
 * Runs on WorkManager's background thread, so every network and file call below is blocking.
 */
class DownloadChapterOfflineWorker(context: Context, workerParams: WorkerParameters) :
    Worker(
        context,
        workerParams
    ) {
    /**
     * Set from the is_new_key_system input at the start of doWork.
     */
    @JvmField
    var isNewKeySystem: Boolean = false

    /**
     * Rebuilds a ChapterModel from the input, downloads content when needed, and stores the record
     * with a final status; a failed content download returns failure after storing the chapter
     * with a non-downloaded status.
     */
    override fun doWork(): Result {
        val chapterTypeText = inputData.getString("chapter_type") ?: ""
        val id = inputData.getString("chapter_id") ?: ""
        // A missing key counts as locked, and a missing chapter_hidden key counts as hidden,
        // because both defaults are true.
        val coin = inputData.getBoolean("chapter_locked", true)
        val name = inputData.getString("chapter_title") ?: ""
        val update = inputData.getString("chapter_update_at") ?: ""
        val hidden = inputData.getBoolean("chapter_hidden", true)
        val seq = inputData.getInt("chapter_order_index", 0)
        val purchase = inputData.getBoolean("chapter_purchased", false)
        val chapterPageCount = inputData.getInt("chapter_page_count", 0)
        val chapterCharacterCount = inputData.getInt("chapter_tun_tap_count", 0)
        val storyId = inputData.getString("story_id") ?: ""
        // Left nullable so that an absent flag keeps the model's own priceFlag instead of being
        // overwritten.
        val priceFlag = inputData.getString("price_flag")
        this.isNewKeySystem = inputData.getBoolean("is_new_key_system", false)
        val earlyAccessEndDateUtc = inputData.getString("early_access_end_date_utc") ?: ""

        // Looks up the record saved by an earlier run; null means this chapter has never been
        // stored.
        val oldChapterModel =
            ContentOfflineManager.instant.db.metaChapterDao().loadAllByIds(id)
        val chapterModel = ChapterModel().apply {
            // Any type other than "chat" is marked as NOVEL here, while downloadChapterContent
            // fetches only for the exact strings "novel" and "chat".
            contentType = if (chapterTypeText == "chat") DisplayContent.ContentType.CHAT else DisplayContent.ContentType.NOVEL
            this.id = id
            this.isCoin = coin
            this.name = name
            this.update = update
            this.hidden = hidden
            this.seq = seq
            this.isPurchased = purchase
            this.chapterPageCount = chapterPageCount
            this.chapterCharacterCount = chapterCharacterCount
            this.statusDownloadContent = ChapterModel.STATUS_DOWNLOADING
            this.earlyAccessEndDateUtc = earlyAccessEndDateUtc

            priceFlag?.let {
                // Enum valueOf throws IllegalArgumentException when the string is not a constant
                // name, and nothing here catches it.
                this.priceFlag = StoryChapterV2.PriceFlagState.valueOf(it)
            }

            isCompleteDownload = false
        }
        // Content is fetched when it was never downloaded or the chapter was updated since the last download
        if (oldChapterModel == null || oldChapterModel.downloadAt.isNullOrEmpty()) {
            if (!downloadChapterContent(chapterTypeText)) {
                // A chapter that was never downloaded falls back to IDLE, so it looks undownloaded
                // again.
                chapterModel.statusDownloadContent = ChapterModel.STATUS_IDLE
                chapterModel.isCompleteDownload = false
                ContentOfflineManager.instant.addFailChapterId(chapterModel.id ?: "")
                ContentOfflineManager.instant.db.metaChapterDao()
                    .insertOne(DbChapterReaderInfo(storyId, chapterModel))
                return Result.failure()
            }
        } else {
            // Matching values mean the stored copy is current; for example, stored "A" and update
            // "A" skip the fetch but still refresh the cover and the record below.
            if (oldChapterModel.downloadAt != update) {
                if (!downloadChapterContent(chapterTypeText)) {
                    // A chapter that already had content is marked UPDATE rather than IDLE,
                    // because its older offline copy is still on disk.
                    chapterModel.statusDownloadContent = ChapterModel.STATUS_UPDATE
                    chapterModel.isCompleteDownload = false
                    ContentOfflineManager.instant.addFailChapterId(chapterModel.id ?: "")
                    ContentOfflineManager.instant.db.metaChapterDao()
                        .insertOne(DbChapterReaderInfo(storyId, chapterModel))
                    return Result.failure()
                }
            }
        }
        // The Boolean result is ignored, because that method returns true even when the cover
        // download fails.
        getChapterImageCover(storyId, chapterModel)
        val downloadAtFormat = OffsetDateTime.now().getUtcServerFormat()
        chapterModel.statusDownloadContent = ChapterModel.STATUS_DOWNLOADED
        chapterModel.isCompleteDownload = true
        // Saving update instead of the current time is what lets the next run detect a newer
        // server version.
        chapterModel.downloadAt = update
        ContentOfflineManager.instant.db.metaChapterDao()
            .insertOne(DbChapterReaderInfo(storyId, chapterModel))
        ContentOfflineManager.instant.addSuccessChapterId(chapterModel.id ?: "")
        // The story-level timestamp changes only on success, because both failure branches return
        // before reaching it.
        ContentOfflineManager.instant.db.libraryDao()
            .updateStoryDownloadDateTime(storyId, downloadAtFormat)
        return Result.success()
    }

    /**
     * An unrecognised type returns true, so doWork treats the chapter as downloaded without
     * fetching any content.
     */
    fun downloadChapterContent(chapterType: String): Boolean {
        when {
            chapterType == "novel" -> return loadNovelContent()
            chapterType == "chat" -> return loadChatContent()
        }
        return true
    }

    /**
     * Saves the cover as filesDir/<storyId>/<chapterId>/<chapterId>-chapter-cover.jpg and always
     * returns true.
     */
    fun getChapterImageCover(id: String, chapter: ChapterModel): Boolean {
        val imageUrlOrigin = chapter.imageUrl
        var destDir = File(Contextor.instance.context.filesDir, id)
        destDir = File(destDir, chapter.id)
        if (!imageUrlOrigin.isNullOrEmpty()) {
            try {
                val coverPath = FileDownloader(
                    imageUrlOrigin,
                    destDir.path,
                    "${chapter.id}-chapter-cover.jpg"
                ).startSynconize()
                // A null path from the downloader is stored as an empty string.
                chapter.localImagePath = coverPath ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Uses two requests: the chapter detail supplies the chat URL, and InstantUrlAPI then fetches
     * the chat events from that URL.
     */
    fun loadChatContent(): Boolean {
        val prefsOfflineContent = PrefsOfflineContent()
        val chapterId = inputData.getString("chapter_id") ?: ""
        val storyId = inputData.getString("story_id") ?: ""
        val response = try {
            // blockingGet throws on a network or API error, which the catch turns into a false
            // result.
            UserAPI.getApiService().getChapterDetail(chapterId)
                .blockingGet()
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
        try {
            // A missing chat URL becomes an empty string and still goes to the request, so any
            // resulting error ends in the catch below.
            val response = InstantUrlAPI(
                NormalRequestBuilder(), response?.data?.chatModel?.chatUrl ?: ""
            ).getChatInfoSync().execute()
            val listBubbleOffline = ListBubbleOfflineInfo()
            // A null body makes !! throw, which is caught and reported as a failed download.
            listBubbleOffline.events = response.body()!!
            listBubbleOffline.events?.let { loadAllImageChat(it, chapterId, storyId) }
            // Saved after the images are loaded, so the stored events already carry their local
            // image paths.
            prefsOfflineContent.saveChatContent(
                Contextor.instance.context,
                storyId,
                chapterId,
                listBubbleOffline
            )
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
        return true
    }

    /**
     * Looks only at events of type "message"; other event types and content types such as audio
     * are skipped without any download.
     */
    fun loadAllImageChat(
        listSegment: List<ContentEvent>,
        chapterId: String,
        storyId: String
    ) {
        for (segment: ContentEvent in listSegment) {
            if (segment.type == "message") {
                when (segment.content.type) {
                    "text", "gif" -> {
                        if (!segment.content.imageUrl.isNullOrBlank()) {
                            loadContentImageUrlForChat(segment, storyId, chapterId)
                        }
                    }
                    "social/facebook", "social/twitter", "social/instagram" -> {
                        saveImageSocialForChat(segment, storyId, chapterId)
                    }
                    "social/youtube" -> {
                        saveImageYoutubeSocialForChat(segment, storyId, chapterId)
                    }
                }
            }
        }
    }

    //Download the novel chapter detail and its images, then save them for offline reading
    fun loadNovelContent(): Boolean {
        // Returns false only when an exception escapes; a null response gives an empty segment
        // list, saves nothing, and still returns true.
        val prefsOfflineContent = PrefsOfflineContent()
        val chapterId = inputData.getString("chapter_id") ?: ""
        val storyId = inputData.getString("story_id") ?: ""
        try {
            val response = UserAPI.getApiService().getChapterDetail(chapterId)
                .blockingGet()

            val listSegment: List<GodSegmentInfo> = response?.data?.segments ?: emptyList()
            // Runs before saving, because it writes local paths onto the same segment objects that
            // belong to the data being saved.
            loadAllImageNovel(listSegment, storyId, chapterId)
            response?.let {
                prefsOfflineContent.saveNovelContent(Contextor.instance.context, storyId, chapterId, it.data)
            }
            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    //Load all images from image and social segments
    fun loadAllImageNovel(
        listSegment: List<GodSegmentInfo>,
        storyId: String,
        chapterId: String
    ) {
        // Image segments without a URL and all segment types other than image and the three social
        // ones are left untouched.
        for (segment: GodSegmentInfo in listSegment) {
            when (segment.type) {
                SegmentType.Image -> {
                    if (!segment.imageUrl.isNullOrBlank()) {
                        saveImageInSegmentNovel(segment, storyId, chapterId)
                    }
                }
                SegmentType.Facebook, SegmentType.Twitter, SegmentType.Instagram -> {
                    saveImageSocialForNovel(segment, storyId, chapterId)
                }
                else -> {}
            }
        }
    }

    //Save image & profileImage for Social Model in Novel
    fun saveImageSocialForNovel(segment: GodSegmentInfo, storyId: String, chapterId: String) {
        val storyFile = File(Contextor.instance.context.filesDir, storyId)
        val assetDirImage = File(storyFile, chapterId)

        // A random ULID keeps file names unique inside one chapter folder, where many images share
        // a directory.
        val idx = ULID.random()

        // Without a profile image, only the post's content image is fetched.
        if (segment.contentSocial?.userImageUrl.isNullOrBlank()) {
            loadContentSocialImageUrlForNovel(segment, storyId, chapterId)
        } else {
            // Nothing here catches exceptions, so a failure propagates to loadNovelContent and
            // fails the whole chapter.
            val profileImagePath = FileDownloader(
                segment.contentSocial?.userImageUrl,
                assetDirImage.path,
                "${idx}_profile"
            ).startSynconize() ?: ""
            // The content image is fetched only after the profile image has saved successfully; an
            // empty profile path skips both local fields.
            if (profileImagePath.isNotEmpty()) {
                segment.contentSocial?.localUserImageUrl = profileImagePath
                loadContentSocialImageUrlForNovel(segment, storyId, chapterId)
            }
        }
    }

    //Load url content image for Social Model
    fun loadContentSocialImageUrlForNovel(
        segment: GodSegmentInfo,
        storyId: String,
        chapterId: String
    ) {
        // Generates its own ULID, so the profile and body files of one post get different
        // prefixes.
        val idx = ULID.random()
        var destDir = File(Contextor.instance.context.filesDir, storyId)
        destDir = File(destDir, chapterId)
        if (!segment.contentSocial?.contentImageUrl.isNullOrBlank()) {
            val coverPath = FileDownloader(
                segment.contentSocial?.contentImageUrl,
                destDir.path,
                "${idx}_body"
            ).startSynconize() ?: ""
            // A failed download stores an empty string rather than leaving the previous value.
            segment.contentSocial?.localContentImageUrl = coverPath
        }
    }

    //Save image from segment to sdcard
    fun saveImageInSegmentNovel(segment: GodSegmentInfo, storyId: String, chapterId: String) {
        // Also does no exception handling, so a download error here fails the novel download as a
        // whole.
        val storyFile = File(Contextor.instance.context.filesDir, storyId)
        val assetDirImage = File(storyFile, chapterId)
        val idx = ULID.random()

        if (!segment.imageUrl.isNullOrEmpty()) {
            val imagePath = FileDownloader(
                segment.imageUrl,
                assetDirImage.path,
                "image-novel-$idx"
            ).startSynconize() ?: ""
            segment.localImagePath = imagePath
        }
    }

    //Load image from contentEvent then save to sdcard
    fun loadContentImageUrlForChat(
        contentEvent: ContentEvent,
        storyId: String,
        chapterId: String
    ) {
        // The file is named with only the ULID, with no prefix or extension.
        val idx = ULID.random()
        var destDir = File(Contextor.instance.context.filesDir, storyId)
        destDir = File(destDir, chapterId)
        if (!contentEvent.content.imageUrl.isNullOrBlank()) {
            try {
                val coverPath = FileDownloader(
                    contentEvent.content.imageUrl,
                    destDir.path,
                    idx
                ).startSynconize()
                // The returned path is stored as is; any exception is swallowed, so one bad image
                // does not stop the chat download.
                contentEvent.content.localImagePath = coverPath
            } catch (e: Exception) {
            }
        }
    }

    //Load image from social contentEvent then save to sdcard
    fun loadContentSocialImageUrlForChat(
        contentEvent: ContentEvent,
        storyId: String,
        chapterId: String
    ) {
        val idx = ULID.random()
        var destDir = File(Contextor.instance.context.filesDir, storyId)
        destDir = File(destDir, chapterId)
        // Unlike the novel version, this reaches contentSocial without a safe call.
        if (!contentEvent.content.contentSocial.contentImageUrl.isNullOrBlank()) {
            try {
                val coverPath = FileDownloader(
                    contentEvent.content.contentSocial.contentImageUrl,
                    destDir.path,
                    "${idx}_body"
                ).startSynconize()
                // A null path from the downloader is stored as an empty string.
                contentEvent.content.contentSocial.localContentImageUrl = coverPath ?: ""
            } catch (e: Exception) {
            }
        }
    }

    //Save image & profileImage from social contentEvent then save to sdcard
    fun saveImageSocialForChat(
        contentEvent: ContentEvent,
        storyId: String,
        chapterId: String
    ) {
        val storyFile = File(Contextor.instance.context.filesDir, storyId)
        val assetDirImage = File(storyFile, chapterId)
        val idx = ULID.random()

        // With no profile URL, only the post body image is downloaded.
        if (contentEvent.content.contentSocial?.userImageUrl.isNullOrBlank()) {
            loadContentSocialImageUrlForChat(contentEvent, storyId, chapterId)
        } else {
            try {
                val profileImagePath = FileDownloader(
                    contentEvent.content.contentSocial.userImageUrl,
                    assetDirImage.path,
                    "${idx}_profile"
                ).startSynconize()
                // The body image is fetched only when the profile image saved to a non-empty path.
                if (!profileImagePath.isNullOrEmpty()) {
                    contentEvent.content.contentSocial.localUserImageUrl = profileImagePath
                    loadContentSocialImageUrlForChat(contentEvent, storyId, chapterId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //Save image from youtube social contentEvent then save to sdcard
    fun saveImageYoutubeSocialForChat(
        contentEvent: ContentEvent,
        storyId: String,
        chapterId: String
    ) {
        // Builds the thumbnail URL from the video id on YouTube's image host; no URL from the
        // event itself is used.
        val contentYoutube = contentEvent.content.contentYoutube
        val storyFile = File(Contextor.instance.context.filesDir, storyId)
        val assetDirImage = File(storyFile, chapterId)
        try {
            // The file name comes from the video id, so two events for the same video write to the
            // same file.
            val imagePath = FileDownloader(
                "https://i.ytimg.com/vi/${contentYoutube.youtubeId}/hqdefault.jpg",
                assetDirImage.path,
                "${contentYoutube.youtubeId}-hqdefault.jpg"
            ).startSynconize()
            // A null path is stored as an empty string; an exception leaves localImageUrl
            // unchanged and is only printed.
            contentEvent.content.contentYoutube.localImageUrl = imagePath ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
