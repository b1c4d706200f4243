package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

/**
 * What a chapter's overflow menu asks of its owner: running a publish option and opening the
 * schedule-post dialog with the callbacks for setting or cancelling the schedule.
 */
interface ChapterDotClickListener {
    fun publishChapter(info: EditComicDetailItem.ChapterInfo, schedule: CHAPTER_OPTION)

    fun openSchedulePostDialogFragment(
        schedulePostSettingModel: SchedulePostSettingModel,
        setSchedulePostCallback: (suspend (ChapterSchedulePostModel?) -> Result<Unit>?)? = null,
        cancelSchedulePostCallback: (suspend (ChapterSchedulePostModel?) -> Result<Unit>?)? = null
    )
}
