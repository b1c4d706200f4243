/*
 * Completion action given to deleteChapter once a chapter publishes. It ignores the chapter info,
 * resumes the suspended caller with success, and then dismisses the translucent loading dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.common.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class PublishChapterCompleteAction(
        private val continuation: CancellableContinuation<Result<Unit>>,
        private val activity: EditStoryDetailActivity
) : (ChapterInfo) -> Unit {
    override fun invoke(it: ChapterInfo) {
        continuation.resume(Result.Success(Unit))
        activity.dismissTranslucentLoadingDialog()
    }
}
