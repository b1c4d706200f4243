/*
 * Runs after a published novel draft is deleted. It closes the loading dialog, appends the newly
 * published chapter to the activity's story data, refreshes purchase options, pushes the updated
 * story to the adapter, and finally resumes the waiting coroutine with success.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.enums.DisplayContent
import kotlinx.coroutines.CancellableContinuation
import kotlin.Unit
import kotlin.coroutines.resume

internal class PublishDraftChapterNovelCallback(
	private val activity: EditStoryDetailActivity,
	private val result: BaseMetaDataNovelContent,
	private val chapterId: Long,
	private val storyId: String,
	private val continuation: CancellableContinuation<Result<Unit>>
) : (ChapterInfo) -> Unit {
	override operator fun invoke(it: ChapterInfo) {
		activity.dismissTranslucentLoadingDialog()
		// WriterStoryData.chapters is a read-only List, so a grown copy replaces it.
		activity.storyInfo?.let { info ->
			info.chapters = info.chapters + (
				activity.getChapterInfo(
					result.data,
					chapterId,
					DisplayContent.ContentType.NOVEL
				)
			)
		}
		activity.fetchPurchaseOptions(activity.melnevexId, storyId)
		// Runs after the append, so the adapter receives story data whose chapter list already
		// holds the new chapter; a null storyInfo skips the append.
		activity.mAdapter.setWriterStoryData(activity.storyInfo)
		continuation.resume(Result.Success(Unit));
	}
}
