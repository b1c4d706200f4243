/*
 * Handles the server response for publishing a chapter and bridges it to a suspended coroutine. On
 * success it tracks the publish and clears the pending publish date and coming-soon flag. It then
 * calls deleteChapter, with PublishChapterCompleteAction resuming the caller. On error it
 * dismisses the loading dialog and resumes with an error result carrying the server message.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PublishChapterRequestListener(
        private val activity: EditStoryDetailActivity,
        private val chapterId: Long,
        private val continuation: CancellableContinuation<Result<Unit>>
) : IRequestListener<BaseMetaDataNovelContent> {
    override fun onComplete(result: BaseMetaDataNovelContent) {
        activity.trackAmplitudePublishChapter(result.data)
        // Set publish date and coming soon to default value
        activity.mPublishDate = null
        activity.mIsShowComingSoon = false
        activity.deleteChapter(
                chapterId,
                result,
                PublishChapterCompleteAction(continuation, activity)
        )
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoadingDialog()
        continuation.resume(Result.Error(TunwalaiErrorException(errorInfo.message)))
    }
}
