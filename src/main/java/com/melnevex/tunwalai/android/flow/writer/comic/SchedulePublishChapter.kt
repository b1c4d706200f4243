/*
 * Schedules a chapter by delegating to publishChapter with PublishStatus.SCHEDULE_POST and the
 * given model, and it returns that Result unchanged. A null model is passed through as it is.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result

suspend fun EditComicDetailActivity.schedulePublishChapter(info: EditComicDetailItem.ChapterInfo, model: ChapterSchedulePostModel?): Result<Unit>
        = publishChapter(info = info, status = PublishStatus.SCHEDULE_POST, model = model)
