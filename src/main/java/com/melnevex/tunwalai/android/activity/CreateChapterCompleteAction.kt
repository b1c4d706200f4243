/*
 * Completes a save that created a chapter: clears the modified and coin flags, resumes the waiting
 * coroutine with success, then returns the saved chapter to the caller and leaves through
 * onBackPressed.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.enums.DisplayContent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Action ที่ทำหลัง saveStoryChapterData สำเร็จ (สร้างตอนใหม่)
 */
internal class CreateChapterCompleteAction(
    private val activity: EDitChapterNovelActivity,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val result: BaseMetaDataNovelContent
) : () -> Unit {
    override fun invoke() {
        activity.isModified = false
        activity.isSetCoin = false
        // Resuming happens before navigation so the suspended save caller continues; a
        // continuation that is resumed twice throws, so each instance serves one save.
        continuation.resume(Result.Success(Unit))
        val returnedIntent = Intent()
        returnedIntent.putExtra("key_chapter_detail", result.data)
        returnedIntent.putExtra("key_content_type", DisplayContent.ContentType.NOVEL)
        // Result code 5 is returned only on this create path; EditChapterCompleteAction returns 6,
        // which lets the caller tell the two apart.
        activity.setResult(5, returnedIntent)
        activity.onBackPressed()
    }
}
