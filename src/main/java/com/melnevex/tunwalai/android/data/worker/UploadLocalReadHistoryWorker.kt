/*
 * Uploads the chapter read history stored on the device for the stored user id, then clears the
 * local copy. doWork reads the local entries and keeps those that have both ids. It wraps them as
 * request models in a BaseListModel and sends them through the injected repository on the IO
 * dispatcher. Local history is cleared only after the upload call returns without throwing.
 */
package com.melnevex.tunwalai.android.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.v2.story.LocalReadHistoryRequestModel
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.MyHistoryChapterUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UploadLocalReadHistoryWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    val dispatcher: CoroutineDispatcherProvider by inject()
    val uploadReadHistoryRepository: UploadLocalReadHistoryRepository by inject()

    override suspend fun doWork(): Result {
        return withContext(dispatcher.io) {

            // If there is no stored id, the job fails at once and the local history is left
            // untouched.
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@withContext Result.failure()

            val myHistoryChapterManager = MyHistoryChapterUtil.getInstance()
            val localChapterReadHistory = myHistoryChapterManager.getHistoryChapterModels(context)

            // Entries missing either id are dropped, so the list may end up empty. The upload is
            // still sent in that case.
            val requestChapterReadHistory = localChapterReadHistory.filter {
                it.storyID != null && it.chapterID != null
            }.map {
                LocalReadHistoryRequestModel(
                    chapterId = it.chapterID!!.toInt(),
                    storyId = it.storyID!!.toInt(),
                )
            }

            val requestModel = BaseListModel(
                items = requestChapterReadHistory,
            )

            return@withContext try {
                uploadReadHistoryRepository.execute(melnevexId, requestModel)
                // The nested try keeps clearing apart from the upload. If clearing fails after a
                // successful upload, the job is still reported as failed.
                try {
                    myHistoryChapterManager.removeAllHistoryChapter(context)
                    Result.success()
                } catch (e: Exception) {
                    Result.failure()
                }
            } catch (e: Exception) {
                Result.failure()
            }
        }
    }

    companion object {}
}
