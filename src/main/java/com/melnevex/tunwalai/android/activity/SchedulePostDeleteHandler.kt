/*
 * Deletes a chapter's schedule through the activity's schedule-post view model, then, on success,
 * updates the activity's local copy of the story. The matching chapter becomes hidden and keeps
 * the given model, an analytics event is sent, the purchase option is added again and the adapter
 * is redrawn. The result is returned as is, so callers still see errors. On Error or Loading, no
 * local state is touched.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

import java.time.OffsetDateTime
import java.time.ZoneOffset

class SchedulePostDeleteHandler(
    private val activity: EditStoryDetailActivity,
    private val info: ChapterInfo,
    private val schedulePostSettingModel: SchedulePostSettingModel
) {
    suspend operator fun invoke(
        model: ChapterSchedulePostModel?
    ): Result<Unit> {
        return activity.schedulePostViewModel
            .deleteSchedulePost(
                activity.melnevexId,
                schedulePostSettingModel
            )
            .also { result ->
                when(result){
                    is Result.Success -> {
                        // Records the chapter's status from info before the list entry is altered.
                        activity.mChapterStatusBefore = info.status
                        // Only the first chapter whose id matches is updated. If storyInfo is null
                        // or no id matches, nothing changes here.
                        activity.storyInfo?.chapters
                            ?.find { it.chapterId == info.chapterId }
                            ?.apply {
                                status = PublishStatus.HIDE.value
                                chapterSchedulePostModel = model
                            }

                        // The tracked metadata reports HIDE, not info.status, so the event
                        // reflects the new state.
                        MetaDataNovelContentV1().apply {
                            chapterId = info.chapterId
                            storyId = info.storyId
                            isCoinOnly = info.isCoinOnly
                            coinCost = info.coinCost
                            status = PublishStatus.HIDE.value
                            chapterSchedulePublish = model
                            seq = info.seq
                            displayContent = info.displayContent
                        }.also {
                            activity.trackAmplitudePublishChapter(it)
                        }

                        // The early-access period is sent only while the end date parses and lies
                        // after now in UTC. With an end tomorrow and a period of 7, 7 is sent;
                        // with an end yesterday or an unparsable date, 0 is sent.
                        activity.mViewModel.addPurchaseOption(
                            activity, info.chapterId, info.coinCost, info.isCoinOnly,
                            info.displayContent ?: DisplayContent.ContentType.NOVEL,
                            if (DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)
                                    ?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true
                            ) info.earlyAccessPeriod else 0
                        )

                        activity.mAdapter.setWriterStoryData(activity.storyInfo)
                    }
                    is Result.Error -> {}
                    Result.Loading -> {}
                }
            }

    }
}
