/*
 * Keeps an offline copy of one story's details current as a background WorkManager job. doWork
 * reads the story id, update stamp, key-system flag and exclusive type from the input data and
 * compares them with the story's row in the offline library database. When the row is missing or
 * differs, it calls downloadNewStoryDetail. That method fetches the detail synchronously,
 * downloads the cover, writer portrait and character images into a per-story folder under
 * filesDir, saves the detail and character list to preferences, and inserts the library row last.
 * Everything blocks the worker thread, and failures are caught so the worker still returns
 * success.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.shared.models.v2.story.StoryDescriptionNetwork
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.controller.FileDownloader
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.ListCharactorChat
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig

import io.reactivex.functions.BiFunction

import java.io.File

class DownloadStoryDetailsWorker(val context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): Result {
        // Download story details when the story is not stored offline yet or has changed
        val storyId = inputData.getString("story_id") ?: "-"
        val updateAt = inputData.getString("story_update_at") ?: ""
        val isNewKeySystem = inputData.getBoolean("is_new_key_system", false)
        val exclusiveType = inputData.getInt("exclusive_type", 0)
        val storyItem =
            ContentOfflineManager.instant.db.libraryDao().loadAllByIds(storyId)

        // The checks run in order: no row, then a changed update stamp, then a changed exclusive
        // type. For example, a stored row with the same stamp but exclusive type 1, against an
        // input of 2, is downloaded again. Every branch returns success, even when the download
        // failed.
        return if (storyItem == null) {
            downloadNewStoryDetail(storyId, isNewKeySystem)
            Result.success()
        } else if (storyItem.updatedAt != updateAt) {
            downloadNewStoryDetail(storyId, isNewKeySystem)
            Result.success()
        } else if (storyItem.exclusiveType.value != exclusiveType) {
            downloadNewStoryDetail(storyId, isNewKeySystem)
            Result.success()
        } else {
            Result.success()
        }
    }

    fun downloadNewStoryDetail(storyId: String, isNewKeySystem: Boolean) {
        try {
            // With the new key system, four requests are zipped into one StoryDetailModel: story
            // info, description, statistics and the user's state. blockingGet waits for all of
            // them, and any failure is rethrown here and ends in the catch below, so nothing is
            // saved.
            val resDataStoryInfo: StoryDetailModel? =
                if (isNewKeySystem) {
                    CatalogV2API.apiService
                        .getInfomationStoryDetail(storyId)
                        .zipWith(
                            CatalogV2API.getStoryDescription(storyId),
                            BiFunction { t1: ApiResult<StoryInfo>, t2: StoryDescriptionNetwork ->
                                return@BiFunction Pair(t1, t2)
                            }
                        )
                        .zipWith(
                            CatalogV2API.apiService.getStoryStatInfo(storyId),
                            BiFunction { t1: Pair<ApiResult<StoryInfo>, StoryDescriptionNetwork>, t2: ApiResult<StoryStatInfo> ->
                                return@BiFunction Triple(t1.first, t1.second, t2)
                            }
                        )
                        .zipWith(
                            MemberAPI.apiService.getStoryUserStateInfo("TUNWALAI_222",AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(), storyId),
                            BiFunction { t1: Triple<ApiResult<StoryInfo>,
                                    StoryDescriptionNetwork,
                                    ApiResult<StoryStatInfo>>, t2: ApiResult<StoryUserStateInfo> ->
                                val coreSegment = StoryDetailModel()
                                // Segments and HTML content are copied only when present, so a
                                // null keeps the model's own default.
                                if (t1.second.segments != null)
                                    coreSegment.segments = t1.second.segments
                                if (t1.second.htmlContent != null)
                                    coreSegment.detail = t1.second.htmlContent
                                coreSegment.setStoryInformation(t1.first.data)
                                // A null statistics or user-state payload throws inside the
                                // zipper, which fails the whole chain through blockingGet.
                                coreSegment.setStatisics(t1.third.data!!.parseToStatistic())
                                coreSegment.isFavorite = t2.data!!.isFavorite
                                return@BiFunction coreSegment
                            }
                        )
                        .blockingGet()
                } else {
                    // The older path makes a single request and takes its data, which may be null;
                    // the null-safe calls below then skip saving the detail.
                    CatalogAPI.apiService
                        .getStory(storyId, AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: "")
                        .blockingGet()?.data
                }
            // Characters are fetched only for a non-blank characterUrl. A null detail or an empty
            // response body yields an empty list.
            val charList = if (resDataStoryInfo?.characterUrl.isNullOrBlank())
                emptyList()
            else
                (InstantUrlAPI(NormalRequestBuilder(), resDataStoryInfo?.characterUrl!!)
                        .getCharacterListSync().execute().body() ?: emptyList())

            // The cover is stored as filesDir/<id>/cover.jpg, and its local path is empty if the
            // download failed.
            resDataStoryInfo?.localCoverPath = saveStoryImageCoverAndGetPathLocalToSave(
                resDataStoryInfo?.id ?: "",
                resDataStoryInfo?.imageUrl ?: ""
            )
            getProfileWriterAndSave(resDataStoryInfo?.id ?: "", resDataStoryInfo?.writer?.id?.toInt() ?: 0)

            // Images are downloaded before saveCharactor, because saveCharacterImageUrl writes
            // localImagePath onto these same objects, which are then persisted.
            charList.forEach {
                saveCharacterImageUrl(storyId, it)
            }

            PrefsOfflineContent().saveCharactor(
                Contextor.instance.context,
                storyId,
                ListCharactorChat().apply { list = charList })
            resDataStoryInfo?.let {
                PrefsOfflineContent().saveStoryDetail(
                    Contextor.instance.context,
                    it
                )
                // updatedAt receives the story's update stamp, which doWork compares with
                // story_update_at on the next run; createdAt is given the same value.
                val item = MetaLibraryOfflineInfo().apply {
                    id = it.id
                    totalView = it.statistics?.totalView ?: 0L
                    imageUrl = it.imageUrl
                    title = it.subject
                    writerName = it.writer?.displayName
                    updatedAt = it.update
                    createdAt = it.update
                    isEnd = it.isEnd
                    isNovel = it.isNovel
                    isChat = it.isChat
                    isNewType = it.isNewKeySystem
                    exclusiveType = it.exclusiveType
                }
                // The row is inserted last, so it appears only after the detail and media have
                // been stored, and doWork uses its presence to decide whether to download again.
                ContentOfflineManager.instant.db.libraryDao().insertOne(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun saveCharacterImageUrl(
        storyId: String,
        characterInfo: CharacterInfo
    ) {
        // Each character image goes to filesDir/<storyId>/chars, named senderId_currentTimeMillis,
        // so repeated runs create new files instead of overwriting.
        val mainFolder =
            File(File(Contextor.instance.context.filesDir, storyId).path, "chars")
        // Characters without an image URL are skipped. A failed download leaves localImagePath
        // unchanged.
        if (characterInfo.imageUrl.isNullOrEmpty()) return
        try {
            characterInfo.localImagePath =
                (FileDownloader(
                    characterInfo.imageUrl,
                    mainFolder.path,
                    "${characterInfo.senderId}_${System.currentTimeMillis()}"
                ).startSynconize())
        } catch (e: Exception) {

        }
    }

    /**
     * Fetches the writer's profile, downloads the portrait to
     * filesDir/<story_id>/image-profile/<writerId>_image, and records that path in preferences
     * under the writer id. Returns the path, or "" if any step throws.
     */
    fun getProfileWriterAndSave(story_id: String, writerId: Int) : String{
        // Only the request is built here; it runs inside the try through execute().
        val c = CatalogAPI.apiService.getProfileDetailSynce(writerId.toString(), AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: "")
        var newImageUrl = ""
        try {
            val res = c.execute().body()
            val fileFolder = File(File(Contextor.instance.context.filesDir, story_id).path, "image-profile")
            val pathImage: String = FileDownloader(res?.data?.profile?.imageUrl ?: "", fileFolder.path, "${writerId}_image").startSynconize()
            PrefsOfflineContent().saveProfileWriterImage(Contextor.instance.context, writerId.toString(), pathImage)
            newImageUrl = pathImage
        }catch (e: Exception){

        }

        return newImageUrl
    }

    /**
     * Returns the path that FileDownloader reports, or an empty string on any exception, so the
     * caller can assign it without checking.
     */
    fun saveStoryImageCoverAndGetPathLocalToSave(storyId: String, newImageUrl: String): String {
        return try {
            val direct = Contextor.instance.context.filesDir
            val storyFolder = File(direct, storyId)
            FileDownloader(
                newImageUrl,
                storyFolder.path,
                "cover.jpg"
            ).startSynconize()
        } catch (e: Exception) {
            "".toString()
        }
    }
}
