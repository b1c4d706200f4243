package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Turns the callback-style publish request into a suspended result. The error path resumes the
 * caller here, and the success path passes the continuation on.
 */
class PublishChapterRequestListener(
    private val activity: EditStoryDetailActivity,
    private val chapterId: Long,
    private val continuation: CancellableContinuation<Result<Unit>>
) : IRequestListener<BaseMetaDataNovelContent> {

    override fun onComplete(result: BaseMetaDataNovelContent) {
        activity.trackAmplitudePublishChapter(result.data)
        // Clears the scheduled publish date and coming-soon flag once the server accepts the
        // publish.
        activity.mPublishDate = null
        activity.mIsShowComingSoon = false
        // The continuation is not resumed here. It goes to PublishChapterCompleteCallback with the
        // server result after the local chat chapter delete.
        activity.mViewModel.deleteChatChapter(chapterId.toString(),
            PublishChapterCompleteCallback(activity, result, chapterId, continuation)
        )
    }

    override fun onError(errorInfo: ErrorInfo) {
        // The loading dialog is dismissed first, then the caller gets the server message as an
        // error.
        activity.dismissTranslucentLoadingDialog()
        continuation.resume(
            Result.Error(
                TunwalaiErrorException(
                    errorInfo.message
                )
            )
        )
    }
}
