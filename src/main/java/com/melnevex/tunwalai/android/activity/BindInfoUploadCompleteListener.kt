/*
 * Image-upload pool listener for one draft: once the images finish, it sends the draft content to
 * the server, and on failure it only hides the loading overlay.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class BindInfoUploadCompleteListener(
    private val activity: EDitEBookDetailsActivity,
    private val draft: DraftEbookContentInfo,
) : EbookUploadImagePool.OnFinishTaskListener {
    override fun onCompleteListener(mEbookUploadImagePool: EbookUploadImagePool) {
        // The false flag sends the draft as an existing chapter, not a new one.
        activity.uploadContentToServer(draft, false)
    }

    override fun onFail(mEbookUploadImagePool: EbookUploadImagePool) {
        activity.translucentLoading.dismiss()
    }
}
