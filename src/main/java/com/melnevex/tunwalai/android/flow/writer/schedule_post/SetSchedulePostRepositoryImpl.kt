/*
 * Sends the schedule to the writer service and turns the HTTP response into a Result. A successful
 * response becomes Success; any other response becomes an Error carrying the response's error
 * message. Any exception thrown during the call is caught and returned as an Error.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.common.Result

class SetSchedulePostRepositoryImpl(
    private val service: WriterService,
) : SetSchedulePostRepository {
    override suspend fun execute(
        numericId: String,
        chapterId: String,
        scheduleInfo: ChapterSchedulePostModel
    ): Result<Unit> {
        return try {
            val response = service.setSchedulePost(
                numericId,
                chapterId,
                scheduleInfo
            )
            // A null response throws here and ends up in the catch below like any other exception.
            if (response!!.isSuccessful) Result.Success(Unit) else Result.Error(
                TunwalaiErrorException(
                    response.getErrorMessage()
                )
            )
        } catch (throwable: Exception) {
            Result.Error(throwable)
        }
    }
}
