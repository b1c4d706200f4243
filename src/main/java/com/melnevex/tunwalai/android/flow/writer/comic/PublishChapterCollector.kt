/*
 * Connects a publish-chapter flow to a suspended caller through a CancellableContinuation. Loading
 * shows the overlay. Success and Error each resume the continuation, so only one of them may
 * arrive, because a second resume throws IllegalStateException. On success the local draft is
 * deleted, the chapter takes the server sequence, an analytics event is sent, and the screen
 * reloads.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.common.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector

class PublishChapterCollector(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo,
    private val continuation: CancellableContinuation<Result<Unit>>,
) : FlowCollector<Result<PublishComicChapterResponseModel>> {

    override suspend fun emit(value: Result<PublishComicChapterResponseModel>) {
        when (value) {
            is Result.Success -> {
                activity.deleteDraftChapter(info.chapterId)
                activity.translucentLoading.dismiss()

                // The sequence is set before tracking so the analytics event carries the sequence
                // the server assigned.
                info.setSequence(value.data.seq)
                activity.trackAmplitudePublishChapter(info)
                activity.fetchAPI()
                activity.setResult(Activity.RESULT_OK)
                // The caller resumes last, after the reload has been started and the result set.
                continuation.resume(Result.Success(data = Unit))
            }
            is Result.Error -> {
                activity.translucentLoading.dismiss()
                continuation.resume(Result.Error(value.throwable))
            }
            else -> activity.translucentLoading.show()
        }
    }

}
