/*
 * Adapts two optional suspend lambdas to the schedule dialog's listener interface, so callers can
 * pass plain functions instead of implementing it. Each override passes its model to the matching
 * lambda and returns that lambda's Result.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment

class SchedulePostListenerAdapter(
    private val onSetSchedulePostCallback: (suspend (ChapterSchedulePostModel?) -> Result<Unit>?)?,
    private val onCancelSchedulePostCallback: (suspend (ChapterSchedulePostModel?) -> Result<Unit>?)?
) : SchedulePostSettingDialogFragment.OnSchedulePostListener {
    /**
     * With no set callback the call returns null instead of a Result.
     */
    override suspend fun onSetSchedule(schedulePostModel: ChapterSchedulePostModel?): Result<Unit>? =
        onSetSchedulePostCallback?.invoke(schedulePostModel)

    /**
     * The cancel path works the same way: with no callback it returns null.
     */
    override suspend fun onCancelSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?) =
        onCancelSchedulePostCallback?.invoke(chapterSchedulePostModel)
}
