/*
 * Publishes a chapter as SHOW from a click without suspending the caller. The work runs in the
 * activity's lifecycle coroutine scope, so it is cancelled when the activity is destroyed. Only an
 * Error result leads to a dialog.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.lifecycleScope

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.launch

class ShowChapterLauncher(
    private val activity: EditStoryDetailActivity,
    private val chapterDotClickHandler: EditStoryChapterListener,
    private val isOnlineChapter: Boolean,
    private val info: ChapterInfo
) {
    operator fun invoke() {
        activity.lifecycleScope.launch {
            chapterDotClickHandler
                .doPublishChapter(isOnlineChapter, info, PublishStatus.SHOW)
                .also { result ->
                    if (result is Result.Error)
                        // Shows the throwable's message; Success and Loading show nothing here.
                        activity.showErrorDialog(message = result.throwable.message)
                }
        }
    }
}
