/*
 * Contract for saving a chapter's schedule, reporting the outcome as a Result rather than as a
 * thrown exception.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result

interface SetSchedulePostRepository {
    suspend fun execute(
        numericId: String,
        chapterId: String,
        scheduleInfo: ChapterSchedulePostModel
    ): Result<Unit>
}
