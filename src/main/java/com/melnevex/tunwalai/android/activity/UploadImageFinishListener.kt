/*
 * Passes the upload image pool's completion and failure callbacks on to a wrapped listener, with
 * the same pool and nothing added.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool

class UploadImageFinishListener(private val listener : NovelUploadImagePool.OnFinishTaskListener) :NovelUploadImagePool.OnFinishTaskListener {
    override fun onCompleteListener(manager: NovelUploadImagePool) {
        listener.onCompleteListener(manager)
    }

    override fun onFail(manager: NovelUploadImagePool) {
        listener.onFail(manager)
    }
}
