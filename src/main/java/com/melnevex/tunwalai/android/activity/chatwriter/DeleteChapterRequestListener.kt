/*
 * Handles the server reply to a chapter deletion. Every path first hides the loading overlay. It
 * then either closes the activity with a result code or shows an error to the user.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import android.app.Activity
import android.widget.Toast
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener

class DeleteChapterRequestListener(private val activity: EditChatActivity) : IRequestListener<CoreBooleanModel> {
    override fun onComplete(result: CoreBooleanModel) {
        activity.dismissTranslucentLoading()
        if (result.data.isSuccess)
        {
            // This is the result code returned to the caller after a successful delete.
            activity.setResult(-2)
            activity.finish()
        }
        else
        {
            // When the server reports failure without a user message, the fixed text "Error" is
            // shown instead.
            Toast.makeText(activity, result.data.userMessage ?: "Error", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.dismissTranslucentLoading()
        // A 404 closes the screen as cancelled instead of showing an error. Any other error shows
        // a dialog, but only while the activity is neither finishing nor destroyed.
        if (errorInfo.code == 404) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
            return
        }
        if (!activity.isFinishing && !activity.isDestroyed)
        {
            activity.showErrorDialog(message = errorInfo.message)
        }
    }
}
