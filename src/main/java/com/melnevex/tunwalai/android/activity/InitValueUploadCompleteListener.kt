/*
 * Image-upload pool listener for one draft. After the images finish, it sends the draft content to
 * the server with the given new-chapter flag; on failure it only hides the loading overlay.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class InitValueUploadCompleteListener(
    private val activity: EDitEBookDetailsActivity,
    private val draft: DraftEbookContentInfo,
    private val isNewChapter: Boolean
) : EbookUploadImagePool.OnFinishTaskListener {

    override fun onCompleteListener(mEbookUploadImagePool: EbookUploadImagePool) {
        // The flag is the one worked out before the upload began, so both upload paths send the
        // same value.
        activity.uploadContentToServer(draft, isNewChapter)
    }

    override fun onFail(mEbookUploadImagePool: EbookUploadImagePool) {
        activity.translucentLoading.dismiss()
    }
}
