/*
 * Sets a chapter's schedule through the activity's schedule-post view model, then, on success,
 * mirrors it locally. The matching chapter in storyInfo gets the SCHEDULE_POST status and the
 * given model, an analytics event is sent, the adapter is redrawn and the purchase option is added
 * again. The result from setSchedulePost is returned unchanged, so the caller decides how to
 * report failures. Error and Loading leave all local state untouched.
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

class SchedulePostSubmitHandler(
    private val activity: EditStoryDetailActivity,
    private val info: ChapterInfo,
    private val schedulePostSettingModel: SchedulePostSettingModel
) {
    suspend operator fun invoke(
        model: ChapterSchedulePostModel?
    ): Result<Unit> {
        return activity.schedulePostViewModel
            .setSchedulePost(
                activity.melnevexId,
                schedulePostSettingModel
            )
            .also { result ->
                when(result){
                    is Result.Success -> {
                        // Keeps the pre-change status from info; only the list copy below is
                        // rewritten.
                        activity.mChapterStatusBefore = info.status
                        // If storyInfo is null, or no chapter id matches, no chapter is updated,
                        // but tracking and the purchase option still run.
                        activity.storyInfo?.chapters
                            ?.find { it.chapterId == info.chapterId }
                            ?.apply {
                                status = PublishStatus.SCHEDULE_POST.value
                                chapterSchedulePostModel = model
                            }

                        MetaDataNovelContentV1().apply {
                            chapterId = info.chapterId
                            storyId = info.storyId
                            isCoinOnly = info.isCoinOnly
                            coinCost = info.coinCost
                            // Uses SCHEDULE_POST rather than info.status so the event describes
                            // the new state.
                            status = PublishStatus.SCHEDULE_POST.value
                            chapterSchedulePublish = model
                            seq = info.seq
                            displayContent = info.displayContent
                        }.also {
                            activity.trackAmplitudePublishChapter(it)
                        }

                        activity.mAdapter.setWriterStoryData(activity.storyInfo)
                        activity.mViewModel.addPurchaseOption(
                            activity,
                            info.chapterId,
                            info.coinCost,
                            info.isCoinOnly,
                            info.displayContent ?: DisplayContent.ContentType.NOVEL,
                            if (DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)
                                    ?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true
                            ) info.earlyAccessPeriod else 0
                        )
                    }
                    is Result.Error -> {}
                    Result.Loading -> {}
                }
            }

    }
}
