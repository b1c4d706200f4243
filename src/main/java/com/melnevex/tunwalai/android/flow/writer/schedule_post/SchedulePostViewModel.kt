/*
 * Holds the chapter settings waiting for a schedule and turns them into calls to the set and
 * delete repositories. The pending settings live in a companion field, so they outlive this
 * ViewModel and can be saved by one screen and read by the next until cleared. Both network
 * methods check their inputs first and report missing values as Result.Error rather than throwing.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

class SchedulePostViewModel(
    private val setSchedulePostRepository: SetSchedulePostRepository,
    private val deleteSchedulePostRepository: DeleteSchedulePostRepository,
    private val dispatcher: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * The chapter setting waiting for a schedule. It is kept for the whole process, so the
     * schedule screen started next reads the values the story screen saved.
     */
    val publishSettingModel: SchedulePostSettingModel?
        get() = sharedPublishSettingModel

    fun savePublishSettingModel(model: SchedulePostSettingModel?) {
        sharedPublishSettingModel = model
    }

    fun clearPublishSettingModel() {
        sharedPublishSettingModel = null
    }

    suspend fun setSchedulePost(
        numericId: String?,
        chapterInfo: SchedulePostSettingModel?
    ): Result<Unit> {
        if (numericId == null) return Result.Error(TunwalaiErrorException("MelnevexNumericId = null"))
        if (chapterInfo == null) return Result.Error(TunwalaiErrorException("ChapterInfo = null"))
        // A schedule date is required; the premier flag defaults to false when the nested model
        // has none, so the date alone is enough to build the request.
        val scheduleInfo = chapterInfo.chapterSchedulePostModel?.schedulePublishDate?.let {
            ChapterSchedulePostModel(schedulePublishDate = it, chapterInfo.chapterSchedulePostModel?.isPremier ?: false)
        } ?: kotlin.run {
            // Returns from setSchedulePost itself, so the repository is never called without a
            // date.
            return Result.Error(TunwalaiErrorException("schedulePublishDate = null"))
        }

        return setSchedulePostRepository.execute(
            numericId = numericId,
            chapterId = chapterInfo.chapterId,
            scheduleInfo
        )
    }

    suspend fun deleteSchedulePost(
        numericId: String?,
        chapterInfo: SchedulePostSettingModel?
    ): Result<Unit> {
        if (numericId == null) return Result.Error(TunwalaiErrorException("MelnevexNumericId = null"))
        if (chapterInfo == null) return Result.Error(TunwalaiErrorException("ChapterInfo = null"))

        // Deleting needs only the identifiers, so no schedule date is checked here.
        return deleteSchedulePostRepository.execute(
            numericId,
            chapterInfo.chapterId
        )
    }

    companion object {
        /**
         * One value for the whole process, shared by every instance of this ViewModel.
         */
        private var sharedPublishSettingModel: SchedulePostSettingModel? = null
    }
}
