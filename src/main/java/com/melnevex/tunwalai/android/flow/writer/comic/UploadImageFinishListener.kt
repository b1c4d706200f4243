/*
 * Bridges an image upload pool's finish callbacks into a suspended coroutine. On completion it
 * resumes with the segment list it was built with, and on failure it resumes with an error
 * carrying a localized message. Because a continuation can be resumed only once, the pool must
 * deliver one of the two callbacks a single time.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Context
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.asThrowable
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UploadImageFinishListener(
    private val continuation: CancellableContinuation<com.melnevex.tunwalai.android.common.Result<List<BaseSegment>>>,
    private val list: List<BaseSegment>,
    private val context: Context,
) : NovelUploadImagePool.OnFinishTaskListener {
    /**
     * The segments come back as the same list passed in, and nothing is read from the pool.
     */
    override fun onCompleteListener(manager: NovelUploadImagePool) {
        continuation.resume(Result.Success(list))
    }

    /**
     * Failure still resumes normally with a Result.Error, so the suspended caller receives an
     * error value rather than a thrown exception.
     */
    override fun onFail(manager: NovelUploadImagePool) {
        val throwable = ErrorInfo.create(context.getString(R.string.text_failed_to_upload_image))
        continuation.resume(Result.Error(throwable.asThrowable))
    }
}
