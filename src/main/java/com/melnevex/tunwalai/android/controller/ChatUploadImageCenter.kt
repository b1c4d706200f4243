/*
 * Uploads one local image to a story's chat and shrinks it first when its size falls outside the
 * accepted range. upload measures the file in whole kilobytes. Sizes from 1 to 256 KB go straight
 * to StoryWriterAPI.uploadChatImage, and the listener receives the returned value or the error
 * message. Any other size goes to AutoResize, whose completion calls upload again on the same
 * path. The resized flag allows that retry once, and a second out-of-range size ends in onFail.
 */
package com.melnevex.tunwalai.android.controller

import android.content.Context
import android.net.Uri
import com.melnevex.shared.models.BaseUploadImageResponseModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ChatUploadImageCenter(
        private val context: Context,
        private val ookbeenumericId: String,
        private val storyId: Long,
        private val uriImage: Uri?,
        private var listener: OnUploadImageListener?
) {
    private var autoResize: AutoResize? = null
    /**
     * Set before the first resize and cleared when the retried pass is still out of range, so one
     * run resizes at most once.
     */
    private var resized = false

    fun upload() {
        if (uriImage == null) {
            listener?.onFail("local url must not be null")
            return
        }

        val fileInput = File(uriImage.path)
        // Integer division truncates: a 300-byte file gives 0 and takes the resize path, while
        // 262,143 bytes gives 255 and is uploaded as it is.
        val fileInputSize = (fileInput.length() / 1024).toString().toInt()

        if (fileInputSize <= 256 && fileInputSize > 0) {
            if (fileInputSize <= 0) listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")

            val imagePackage = fileInput.asRequestBody("image".toMediaTypeOrNull())

            StoryWriterAPI.uploadChatImage(
                    ookbeenumericId,
                    storyId,
                    imagePackage,
                    object : IRequestListener<BaseUploadImageResponseModel> {
                        override fun onComplete(result: BaseUploadImageResponseModel) {
                            // A response without a data value is reported as a finish with an
                            // empty string, not as a failure.
                            listener?.onFinish(result.data?.value ?: "")
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            listener?.onFail(errorInfo.errorMessage)
                        }
                    }
            )
            return
        }

        // Any other size is resized first, then the upload is retried once
        if (resized) {
            resized = false
            listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
            return
        }
        resized = true
        val listInput = ArrayList<String>()
        listInput.add(fileInput.path)
        autoResize = AutoResize(context, listInput, 1500, false)
        autoResize?.setOnResizeListener(object : AutoResize.OnResizeListener {
            override fun onFail(s: String?) {
                listener?.onFail(s)
            }

            override fun onComplete() {
                // Re-enters upload, which measures the file at the same uriImage path again;
                // because resized is now true, an out-of-range size fails this time instead of
                // resizing.
                upload()
            }
        })
        autoResize?.start()
    }

    interface OnUploadImageListener {
        fun onFinish(imageStorage: String)
        fun onFail(errorMsg: String?)
    }

    companion object {}
}
