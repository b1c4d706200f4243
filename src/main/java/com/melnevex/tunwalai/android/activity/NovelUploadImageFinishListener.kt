/*
 * Completion listener for the novel image upload pool: success runs the callback, and failure
 * dismisses the translucent loading dialog before showing an upload error dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool

class NovelUploadImageFinishListener(
        private val callback: () -> Unit,
        private val activity: EditStoryDetailActivity
) : NovelUploadImagePool.OnFinishTaskListener {
    override fun onCompleteListener(manager: NovelUploadImagePool) {
        callback()
    }

    override fun onFail(manager: NovelUploadImagePool) {
        activity.dismissTranslucentLoadingDialog()
        activity.showErrorDialog(message = activity.getString(R.string.text_error_cannot_upload_image_to_server))
    }
}
