/*
 * Passes both the completion callback and the failure callback straight on to the wrapped
 * listener, with the same pool, and adds nothing of its own.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool

class EDitEBookDetailsActivityUploadImage1(
    private val listener: EbookUploadImagePool.OnFinishTaskListener
) : EbookUploadImagePool.OnFinishTaskListener {
    override fun onCompleteListener(manager: EbookUploadImagePool) {
        listener.onCompleteListener(manager)
    }

    override fun onFail(manager: EbookUploadImagePool) {
        listener.onFail(manager)
    }
}
