/*
 * Invoked as a no-argument callback, it launches a coroutine in the activity's lifecycle scope
 * that publishes the chapter with PublishStatus.SHOW and no schedule model, and it shows the HTTP
 * error message only when the result is an Error.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PublishChapterAction(private val activity: EditComicDetailActivity, private val info: EditComicDetailItem.ChapterInfo): () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            val result: Result<Unit> = activity.publishChapter(info = info, status = PublishStatus.SHOW, model = null)
            when(result) {
                is Result.Error -> {
                    activity.showErrorDialog(errorMessage = result.throwable.getHttpErrorMessage())
                }
                else -> Unit
            }
        }
    }
}
