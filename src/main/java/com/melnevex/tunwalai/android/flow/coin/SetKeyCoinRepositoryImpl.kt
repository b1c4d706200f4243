/*
 * Saves a chapter price through the writer service and turns every outcome into a Result instead
 * of letting it throw.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.getErrorMessage

class SetKeyCoinRepositoryImpl(private val service: WriterService) :
    SetKeyCoinRepository {

    override suspend fun execute(
        melnevexId: String,
        storyId: String,
        model: ChapterPriceModel
    ): Result<Unit> {
        return try {
            val response = service.setChapterPrice(melnevexId, storyId, model)
            if (response!!.isSuccessful) {
                Result.Success(Unit)
            } else {
                // A response that is not successful becomes an error holding the message that
                // getErrorMessage extracts from it.
                Result.Error(TunwalaiErrorException(response.getErrorMessage()))
            }
        } catch (e: Exception) {
            // Any exception lands here as an error, including the NullPointerException from the !!
            // on a null response.
            Result.Error(e)
        }
    }
}
