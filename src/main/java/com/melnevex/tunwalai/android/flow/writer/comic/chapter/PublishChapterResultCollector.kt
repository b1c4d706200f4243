/*
 * Bridges a publish-result flow to a suspended caller. Each loading emission shows the dialog,
 * while a success or an error dismisses it and resumes the continuation. On success it deletes the
 * local draft, adopts the server's chapter id and sequence, stores the requested schedule, tracks
 * the publish status and marks the activity result OK before resuming.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.app.Activity
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.resume

class PublishChapterResultCollector(
    private val activity: EditComicChapterActivity,
    private val chapterSchedulePostModel: ChapterSchedulePostModel?,
    private val continuation: CancellableContinuation<Result<Unit>>,
) : FlowCollector<Result<PublishComicChapterResponseModel>> {
    override suspend fun emit(value: Result<PublishComicChapterResponseModel>) {
        when (value) {
            is Result.Success -> with(activity) {
                // This suspends until the draft deletion returns, and its result is ignored. Only
                // then is the activity's state updated.
                editComicChapterViewModel.deleteComicDraft(chapterId)
                isModified = false
                translucentLoadingDialog.dismiss()

                val data = value.data
                // The returned chapter id replaces the current one, so later calls from the
                // activity use the published chapter.
                chapterId = data.chapterId
                seq = data.seq
                mChapterSchedulePublish = chapterSchedulePostModel
                trackAmplitudePublishChapter(data.status)

                setResult(Activity.RESULT_OK)
                // Resuming a CancellableContinuation more than once throws, so only one success or
                // error may reach this collector.
                continuation.resume(Result.Success(Unit))
            }

            is Result.Error -> {
                activity.translucentLoadingDialog.dismiss()
                continuation.resume(Result.Error(throwable = value.throwable))
            }

            else -> {
                activity.translucentLoadingDialog.show()
            }
        }
    }
}
