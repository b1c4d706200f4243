/*
 * Finishes a successful edit of an existing chapter. It hides the loading overlay, clears both
 * change flags and resumes the waiting coroutine with Success. It then returns the updated chapter
 * data and the chat content type to the caller and leaves the screen.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import android.content.Intent
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.enums.DisplayContent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class EditChapterCompleteAction(
    private val activity: EditChatActivity,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val result: BaseMetaDataNovelContent
) : () -> Unit {

    override fun invoke() {
        activity.dismissTranslucentLoading()
        activity.isChatChanged = false
        activity.isModified = false
        // This resume lets the suspended save call return Success; resuming the same continuation
        // a second time throws, so this action must run only once.
        continuation.resume(Result.Success(Unit))

        val intent = Intent()
        intent.putExtra("key_chapter_detail", result.data)
        intent.putExtra("key_content_type", DisplayContent.ContentType.CHAT)
        // Result code telling the caller an existing chapter was edited
        activity.setResult(6, intent)
        activity.onBackPressed()
    }
}
