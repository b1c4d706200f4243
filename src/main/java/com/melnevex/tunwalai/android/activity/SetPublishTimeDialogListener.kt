/*
 * Connects the schedule-post dialog to the chapter editing activity. Setting a schedule uploads
 * the chapter as SCHEDULE_POST with the dialog's model, and cancelling uploads it as HIDE. When
 * either upload returns Result.Error, the activity's chapter info gets its status and schedule
 * reset from the activity's stored mPublishStatus and mChapterSchedulePublish. The upload result
 * goes back to the dialog whether or not the upload failed.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment

class SetPublishTimeDialogListener(private val activity: EDitChapterNovelActivity) : SchedulePostSettingDialogFragment.OnSchedulePostListener {
    override suspend fun onSetSchedule(model: ChapterSchedulePostModel?): Result<Unit> {
        // The model may be null and is passed to the upload as is.
        val data = activity.uploadChapter(PublishStatus.SCHEDULE_POST,model)
        if(data is Result.Error) {
            // Restore the previous publish state when the upload failed
            if(null!=activity.mChapterInfo) {
                // If mPublishStatus is null, the status is set to null.
                activity.mChapterInfo?.status = activity.mPublishStatus?.value
                activity.mChapterInfo?.chapterSchedulePublish = activity.mChapterSchedulePublish
            }
        }
        return data
    }

    override suspend fun onCancelSchedule(model: ChapterSchedulePostModel?): Result<Unit> {
        // The cancel model is ignored, so only the HIDE status is sent.
        val data = activity.uploadChapter(PublishStatus.HIDE)
        if(data is Result.Error) {
            // Restore the previous publish state when the upload failed
            if(null!=activity.mChapterInfo) {
                activity.mChapterInfo?.status = activity.mPublishStatus?.value
                activity.mChapterInfo?.chapterSchedulePublish = activity.mChapterSchedulePublish
            }
        }

        return data
    }

}
