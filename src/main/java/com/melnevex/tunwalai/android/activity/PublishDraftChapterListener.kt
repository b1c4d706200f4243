/*
 * Handles the reply to publishing a novel draft chapter. On success it tracks the publish, deletes
 * the draft through the activity and lets PublishDraftChapterNovelCallback resume the waiting
 * coroutine. On error it closes the loading dialog and resumes with Result.Error.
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

private class PublishDraftChapterListener(
	private val activity: EditStoryDetailActivity,
	private val chapterId: Long,
	private val storyId: String,
	private val continuation: CancellableContinuation<Result<Unit>>
) : IRequestListener<BaseMetaDataNovelContent> {
	override fun onComplete(result: BaseMetaDataNovelContent) {
		activity.trackAmplitudePublishChapter(result.data)
		// The continuation is not resumed here; the callback resumes it once the draft deletion
		// reports back.
		activity.deleteChapter(
			chapterId,
			result,
			PublishDraftChapterNovelCallback(
				activity,
				result,
				chapterId,
				storyId,
				continuation
			)
		);
	}

	override fun onError(errorInfo: ErrorInfo) {
		activity.dismissTranslucentLoadingDialog()
		// On failure, this resume is what releases the suspended caller, with the error's message
		// as the exception text.
		continuation.resume(Result.Error(TunwalaiErrorException(errorInfo.message)))
	}
}
