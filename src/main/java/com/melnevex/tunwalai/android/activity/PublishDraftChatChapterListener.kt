/*
 * Listens for the result of publishing a chat draft chapter. On success it tracks the publish and
 * asks the view model to delete the chat draft by its id as a string, and
 * PublishDraftChatChapterCallback resumes the coroutine afterwards. On failure it closes the
 * loading dialog and resumes with the wrapped error message.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.Unit
import kotlin.coroutines.resume

private class PublishDraftChatChapterListener(
	private val activity: EditStoryDetailActivity,
	private val chapterId: Long,
	private val storyId: String,
	private val continuation: CancellableContinuation<Result<Unit>>
) : IRequestListener<BaseMetaDataNovelContent> {
	override fun onComplete(result: BaseMetaDataNovelContent) {
		activity.trackAmplitudePublishChapter(result.data)
		activity.mViewModel.deleteChatChapter(
			chapterId.toString(),
			PublishDraftChatChapterCallback(
				activity,
				result,
				chapterId,
				storyId,
				continuation
			)
		)
	}

	override fun onError(errorInfo: ErrorInfo) {
		activity.dismissTranslucentLoadingDialog()
		// The error's message becomes the exception text the caller sees.
		continuation.resume(Result.Error(TunwalaiErrorException(errorInfo.message)))
	}
}
