/*
 * Refreshes the screen with a published chat chapter. It dismisses the loading dialog, loads
 * chapter info from the result data as chat content, and pushes storyInfo into the adapter. It
 * then reloads purchase options and resumes the waiting coroutine with success.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.enums.DisplayContent
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class PublishChapterDisplayAction(
        private val activity: EditStoryDetailActivity,
        private val result: BaseMetaDataNovelContent,
        private val chapterId: Long,
        private val continuation: CancellableContinuation<Result<Unit>>
) : () -> Unit {
    override fun invoke() {
        activity.dismissTranslucentLoadingDialog()
        activity.getChapterInfo(result.data, chapterId, DisplayContent.ContentType.CHAT)
        activity.mAdapter.setWriterStoryData(activity.storyInfo)

        val melnevexId = activity.melnevexId
        val storyId = activity.storyId ?: return
        activity.fetchPurchaseOptions(melnevexId, storyId)
        continuation.resume(Result.Success(Unit))
    }
}
