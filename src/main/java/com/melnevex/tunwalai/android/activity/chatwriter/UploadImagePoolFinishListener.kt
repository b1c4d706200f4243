/*
 * Bridges image upload pool events to the activity. On completion it runs the callback when one
 * was given, and onFail shows an error dialog saying the image could not be uploaded to the
 * server.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool

class UploadImagePoolFinishListener(
    private val callback: (() -> Unit)?,
    private val activity: EditChatActivity
) : ChatUploadImagePool.OnFinishTaskListener {
    override fun onCompleteListener(manager: ChatUploadImagePool) {
        callback?.invoke()
    }

    fun onFail(manager: ChatUploadImagePool) {
        activity.showErrorDialog(message = activity.getString(R.string.text_error_cannot_upload_image_to_server))
    }
}
