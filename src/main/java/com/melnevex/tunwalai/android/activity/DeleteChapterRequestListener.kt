/*
 * Handles the delete-chapter response for EDitChapterNovelActivity: every outcome first hides the
 * loading overlay, then either closes the screen or reports the failure.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity.RESULT_CANCELED
import android.widget.Toast
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener

/**
 * Request listener for deleting chapter (ลบตอน)
 */
class DeleteChapterRequestListener(
    private val activity: EDitChapterNovelActivity
) : IRequestListener<CoreBooleanModel> {
    override fun onComplete(result: CoreBooleanModel) {
        activity.dismissTranslucentLoading()
        // A completed call can still carry isSuccess false; then the screen stays open and the
        // server's userMessage is shown, or "Error" when it is null.
        if (result.data.isSuccess) {
            // Code -2 is returned to the caller only after a successful delete.
            activity.setResult(-2)
            activity.finish()
            return
        }
        Toast.makeText(activity, result.data.userMessage ?: "Error", Toast.LENGTH_SHORT).show()
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoading()
        when {
            // A 404 closes the screen with RESULT_CANCELED; any other error shows a dialog only
            // while the activity is neither finishing nor destroyed, since a dialog cannot be
            // shown on a dead window.
            errorInfo.code == 404 -> {
                activity.setResult(RESULT_CANCELED)
                activity.finish()
            }
            !activity.isFinishing && !activity.isDestroyed -> {
                activity.showErrorDialog(message = errorInfo.message.orEmpty())
            }
        }
    }
}
