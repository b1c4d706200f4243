/*
 * Prepares a scheduled publish by copying the model's publish date and premier flag onto the
 * activity and attaching the model to the chapter info. It then passes the chapter to the
 * listener's doPublishChapter with SCHEDULE_POST and returns that result.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result

class ScheduledChapterPublishAction(
    private val activity: EditStoryDetailActivity,
    private val chapterDotClickHandler: EditStoryChapterListener,
    private val isOnlineChapter: Boolean,
    private val info: ChapterInfo,
) {
    suspend operator fun invoke(model: ChapterSchedulePostModel?): Result<Unit> {
        activity.mPublishDate = model?.schedulePublishDate
        // A null model leaves the publish date null and this flag false.
        activity.mIsShowComingSoon = model?.isPremier == true

        info.chapterSchedulePostModel = model
        return chapterDotClickHandler.doPublishChapter(isOnlineChapter, info, PublishStatus.SCHEDULE_POST)
    }
}
