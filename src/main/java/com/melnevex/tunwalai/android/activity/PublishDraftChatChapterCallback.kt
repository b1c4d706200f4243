package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.enums.DisplayContent
import kotlinx.coroutines.CancellableContinuation
import kotlin.Unit
import kotlin.coroutines.resume

/**
 * Chat counterpart of the novel callback. Once the chat draft is deleted, it closes the loading
 * dialog, appends the published chapter typed as CHAT, refreshes purchase options and the adapter,
 * then resumes the coroutine with success.
 */
internal class PublishDraftChatChapterCallback(
	private val activity: EditStoryDetailActivity,
	private val result: BaseMetaDataNovelContent,
	private val chapterId: Long,
	private val storyId: String,
	private val continuation: CancellableContinuation<Result<Unit>>
) : () -> Unit {
	override operator fun invoke() {
		activity.dismissTranslucentLoadingDialog()
		// WriterStoryData.chapters is a read-only List, so a grown copy replaces it.
		activity.storyInfo?.let { info ->
			info.chapters = info.chapters + (
				activity.getChapterInfo(
					result.data,
					chapterId,
					DisplayContent.ContentType.CHAT
				)
			)
		}
		activity.fetchPurchaseOptions(activity.melnevexId, storyId)
		// The adapter is refreshed only after the grown chapter list has been assigned.
		activity.mAdapter.setWriterStoryData(activity.storyInfo)
		// On the chat success path, this is the only place where the suspended caller is released.
		continuation.resume(Result.Success(Unit));
	}
}
