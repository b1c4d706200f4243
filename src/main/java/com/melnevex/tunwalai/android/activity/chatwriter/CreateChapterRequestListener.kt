/*
 * Receives the server's answer to a chapter creation request and resumes the suspended caller with
 * a Result. On success it logs the publish event and then deletes the local chat chapter keyed by
 * chapterLocalId. CreateChapterCompleteAction is passed as that deletion's callback, so the
 * continuation stays suspended until the deletion's callback runs.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CreateChapterRequestListener(
    private val activity: EditChatActivity,
    private val continuation: CancellableContinuation<Result<Unit>>
) : IRequestListener<BaseMetaDataNovelContent> {

    override fun onComplete(result: BaseMetaDataNovelContent) {
        activity.trackAmplitudePublishChapter(result.data)
        activity.mViewModel.deleteChatChapter(
            activity.chapterLocalId, CreateChapterCompleteAction(
                activity,
                continuation, result
            )
        )
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoading()
        activity.isChatChanged = true
        // On failure the chapter info is reset to the activity's stored publish status and
        // schedule, the chat stays flagged as changed, and the caller resumes with an Error
        // carrying the server message.
        activity.mChapterInfo?.let {
            it.status = activity.mPublishStatus?.value
            it.chapterSchedulePublish = activity.mChapterSchedulePostModel
        }
        continuation.resume(Result.Error(TunwalaiErrorException(errorInfo.message)))
    }
}
