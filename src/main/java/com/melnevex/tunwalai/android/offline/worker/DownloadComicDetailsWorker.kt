/*
 * Refreshes a story's offline metadata together with its cover, writer profile and character
 * images. doWork compares the incoming update stamp and exclusive type with the story's library
 * record. It calls downloadNewStoryDetail when that record is missing or either value differs.
 * That method fetches the detail from one of two APIs chosen by is_new_key_system, downloads
 * images under the story's folder in the app's files directory, saves detail and characters to
 * preferences, and inserts the library record last. Exceptions are caught inside the worker, so
 * doWork returns success on every path.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.controller.FileDownloader
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.ListCharactorChat
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig

import io.reactivex.Single
import io.reactivex.functions.Function4

import java.io.File

class DownloadComicDetailsWorker(val context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        // A missing story id becomes "-", which is then used both as the database key and as the
        // folder name.
        val storyId = inputData.getString("story_id") ?: "-"
        val storyUpdateAt = inputData.getString("story_update_at") ?: ""
        val isNewKeySystem = inputData.getBoolean("is_new_key_system", false)
        val exclusiveType = inputData.getInt("exclusive_type", 0)

        val infoLibrary = ContentComicOfflineManager.instant.db.libraryDao().loadAllByIds(
            storyId
        )
        var result = Result.success()
        if (infoLibrary == null) {
            downloadNewStoryDetail(storyId, isNewKeySystem)
            result = Result.success()
        } else if (infoLibrary.updatedAt != storyUpdateAt) {
            downloadNewStoryDetail(storyId, isNewKeySystem)
            result = Result.success()
        } else if (infoLibrary.exclusiveType.value != exclusiveType) {
            downloadNewStoryDetail(storyId, isNewKeySystem)
            result = Result.success()
        }
        return result
    }

    fun downloadNewStoryDetail(storyId: String, isNewKeySystem: Boolean) {
        try {
            // Single.zip runs the four requests and blocks until all finish; if any one fails,
            // blockingGet throws and the outer catch abandons the whole refresh.
            val storyDetail: StoryDetailModel? = if (isNewKeySystem) {
                Single.zip(CatalogV2API.getApiService().getInfomationStoryDetail(storyId),
                    CatalogV2API.getStoryDescription(storyId),
                    CatalogV2API.getApiService().getStoryStatInfo(storyId),
                    MemberAPI.getApiService()
                        .getStoryUserStateInfo("TUNWALAI_222", AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(), storyId),

                    Function4 { storyInformation, aboutInfo, statInfo, userStateAPI -> StoryDetailModel().apply {
                            // Segments and HTML detail overwrite the model's defaults only when
                            // the description provides them.
                            aboutInfo?.segments?.let {
                                segments = it
                            }
                            aboutInfo?.htmlContent?.let {
                                detail = it
                            }
                            this.setStoryInformation(storyInformation.data)
                            setStatisics(statInfo.data.parseToStatistic())
                            isFavorite = userStateAPI.data.isFavorite
                        }
                    }).blockingGet()

            } else {
                // The older endpoint returns the whole detail in one call; a null result leaves
                // storyDetail null, so no cover, detail or library record is saved.
                CatalogAPI
                    .getApiService()
                    .getStory(
                        storyId, AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
                            ?: ""
                    ).blockingGet()?.data
            }
            // Characters come from a separate synchronous request to the story's characterUrl; a
            // blank URL or a null body yields an empty list.
            val characters:List<CharacterInfo> = if (!storyDetail?.characterUrl.isNullOrBlank()) {
                val requestBuilder = NormalRequestBuilder()
                InstantUrlAPI(requestBuilder, storyDetail?.characterUrl!!).getCharacterListSync().execute().body() ?: listOf()
            } else {
                listOf()
            }
            if (storyDetail != null) {
                val localCoverPath = saveStoryImageCoverAndGetPathLocalToSave(storyDetail.id
                        ?: "", storyDetail.imageUrl ?: "")
                storyDetail.localCoverPath = localCoverPath
            }
            // Runs even when storyDetail is null, in which case it gets an empty story id and
            // writer id 0.
            getProfileWriterAndSave(
                storyDetail?.id ?: "",
                storyDetail?.writer?.id?.toInt() ?: 0
            )
            // Each download sets localImagePath on its CharacterInfo, so these downloads must
            // finish before the list is saved to preferences.
            characters.forEach {
                saveCharacterImageUrl(storyId, it)
            }


            PrefsComicOfflineContent().saveCharactor(Contextor.getInstance().context, storyId, ListCharactorChat().apply { list = characters })
            storyDetail?.let {
                PrefsComicOfflineContent().saveStoryDetail(Contextor.getInstance().context, it)
                // Built and inserted last because its updatedAt, copied from the detail's update,
                // is what doWork compares next time; if any earlier step throws, the record stays
                // missing or stale and the next run downloads again. createdAt also takes the
                // update value.
                val metaLibrary = MetaLibraryComicOfflineInfo().apply {
                    id = it.id
                    totalView = it.statistics?.totalView ?: 0
                    imageUrl = it.imageUrl
                    title = it.subject
                    writerName = it.writer?.displayName
                    updatedAt = it.update
                    createdAt = it.update
                    isEnd = it.isEnd
                    isNovel = it.isNovel
                    isChat = it.isChat
                    isNewType = it.isNewKeySystem
                    isComic = it.isComic
                    exclusiveType = it.exclusiveType
                }
                ContentComicOfflineManager.instant.db.libraryDao().insertOne(metaLibrary)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveCharacterImageUrl(storyId:String, characterInfo: CharacterInfo) {
        val baseDir = File(Contextor.getInstance().context.filesDir, storyId)
        val file = File(baseDir.path, "chars")
        if(!characterInfo.imageUrl.isNullOrEmpty()) {
            try {
                // The file name joins the sender id with the current time in milliseconds; a
                // failed download is ignored and leaves that character without a local path.
                var  localImgPath = FileDownloader(characterInfo.imageUrl, file.path, "${characterInfo.senderId}_${System.currentTimeMillis()}").startSynconize()
                characterInfo.localImagePath = localImgPath
            } catch (e: Exception) {

            }

        }
    }

    /**
     * Returns the downloaded path, or an empty string when any step inside the try fails.
     */
    fun getProfileWriterAndSave(storyId: String, writerId: Int): String {
        var pathImage: String = ""
        // The call is built outside the try, so an error while creating it reaches
        // downloadNewStoryDetail's catch instead of being swallowed here.
        val callProfile = CatalogAPI.getApiService().getProfileDetailSynce(
            writerId.toString(), AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
                ?: ""
        )
        try {
            val response = callProfile.execute()
            val baseDir = File(Contextor.getInstance().context.filesDir, storyId)
            val file = File(baseDir, "image-profile")
            // A missing profile image URL falls back to an empty string, which is still handed to
            // FileDownloader.
            val pathUrl = response.body()?.data?.profile?.imageUrl ?: ""
            val downloadedPath: String =
                FileDownloader(pathUrl, file.path, "${writerId}_image").startSynconize()

            val prefsComicOfflineContent = PrefsComicOfflineContent()
            // The preference entry is keyed by writer id, not story id.
            prefsComicOfflineContent.saveProfileWriterImage(
                Contextor.getInstance().context,
                writerId.toString(),
                downloadedPath
            )
            pathImage = downloadedPath
        } catch (e: Exception) {

        }


        return pathImage
    }

    /**
     * Saves as cover.jpg directly under filesDir/<storyId>; returns "" if the download throws, and
     * otherwise whatever startSynconize returned.
     */
    fun saveStoryImageCoverAndGetPathLocalToSave(storyId: String, coverImageUrl: String): String? {
        var pathImage: String? = ""
        try {
            val baseDir = File(Contextor.getInstance().context.filesDir, storyId)
            pathImage = FileDownloader(coverImageUrl, baseDir.path, "cover.jpg").startSynconize()
            return pathImage
        } catch (e: Exception) {
            return pathImage
        }

    }


}
