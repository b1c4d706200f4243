/*
 * Saves a chapter's schedule-post settings through the schedule view model. On success it writes
 * the schedule into the local chapter list with publishStatus false and sends a publish analytics
 * event for the chapter as scheduled. The view model's result is returned as is, so a failure
 * skips every local update.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import java.time.OffsetDateTime

class SchedulePostSaveAction(
    private val activity: EditComicDetailActivity,
    private val schedulePostSettingModel: SchedulePostSettingModel,
    private val info: EditComicDetailItem.ChapterInfo
) {
    suspend operator fun invoke(schedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
        val result = activity.schedulePostViewModel.setSchedulePost(
            numericId = activity.melnevexId,
            chapterInfo = schedulePostSettingModel
        )
        if (result is Result.Success) {
            // The prior status is saved before the chapter list is changed to the scheduled state.
            activity.mChapterStatusBefore = info.status
            activity.editComicDetailViewModel.updateChapterSchedulePost(
                chapterId = info.chapterId,
                publishStatus = false,
                model = schedulePostModel
            )
            // orEmpty turns a null formatted date into an empty string, so the copied info always
            // gets a string.
            val dateStr =
                DateTimeUtils.getServerDateTime(OffsetDateTime.now()).orEmpty()
            activity.trackAmplitudePublishChapter(
                info.copyInfo(
                    updateDate = dateStr,
                    status = PublishStatus.SCHEDULE_POST.value,
                    chapterSchedulePostModel = schedulePostModel
                )
            )
        }
        return result
    }
}
