/*
 * Deletes a chapter's scheduled post through WriterService and turns the HTTP response or any
 * thrown exception into a Result.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.common.Result

class DeleteSchedulePostRepositoryImpl(private val service: WriterService) :
    DeleteSchedulePostRepository {
    override suspend fun execute(storyId: String, chapterId: String): Result<Unit> = try {
        val response = service.deleteSchedulePost(storyId, chapterId)
        Result.Success(response)
        when {
            response!!.isSuccessful -> Result.Success(Unit)
            else -> Result.Error(TunwalaiErrorException(response.getErrorMessage()))
        }
    } catch (e: Exception) {
        // Any exception, including a null response at the !! above, is returned as an Error
        // instead of thrown.
        Result.Error(e)
    }
}
