/*
 * Reacts to the chat image upload pool finishing: success runs the optional callback, and failure
 * shows an upload error dialog and then dismisses the translucent loading dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool

class ChatUploadImageFinishListener(
        private val callback: (() -> Unit)?,
        private val activity: EditStoryDetailActivity
) : ChatUploadImagePool.OnFinishTaskListener {
    override fun onCompleteListener(manager: ChatUploadImagePool) {
        callback?.invoke()
    }

    fun onFail(manager: ChatUploadImagePool) {
        activity.showErrorDialog(message = activity.getString(R.string.text_error_cannot_upload_image_to_server))
        activity.dismissTranslucentLoadingDialog()
    }
}
