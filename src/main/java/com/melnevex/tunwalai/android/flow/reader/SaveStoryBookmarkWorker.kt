/*
 * A WorkManager job that saves a story bookmark from its input data. It reads the melnevexId,
 * storyId and chapterId keys and passes them to SaveStoryBookmarkRepositoryImpl, which is backed
 * by a context-bound MemberApiService.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.melnevex.tunwalai.android.api.MemberAPI

class SaveStoryBookmarkWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val saveStoryBookmarkRepository: SaveStoryBookmarkRepository = SaveStoryBookmarkRepositoryImpl(
        MemberAPI.memberApiWithContext(context)
    )

    override suspend fun doWork(): Result {
        // Without melnevexId or storyId the request cannot be built, so the work fails and is not
        // retried.
        val melnevexId = this.inputData.getString("melnevexId") ?: return Result.failure()
        val storyId = this.inputData.getString("storyId") ?: return Result.failure()
        // A missing chapterId defaults to 0 and is still sent.
        val chapterId = this.inputData.getInt("chapterId", 0)

        // An exception thrown here is not caught, so doWork ends without reaching
        // Result.success().
        saveStoryBookmarkRepository.execute(melnevexId, storyId, chapterId)

        return Result.success()
    }
}
