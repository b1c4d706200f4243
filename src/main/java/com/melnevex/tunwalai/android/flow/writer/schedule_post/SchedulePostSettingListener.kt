package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result

/**
 * Answers the schedule setting of a chapter: saving the schedule and saving the price that goes
 * with it. Both report success or the error to show.
 */
interface SchedulePostSettingListener {
    suspend fun onSave(model: ChapterSchedulePostModel): Result<Unit>

    suspend fun onEditOrderPrice(model: ChapterSchedulePostModel): Result<Unit>
}
