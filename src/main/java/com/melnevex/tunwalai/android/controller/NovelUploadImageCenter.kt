/*
 * Uploads one local image, given as a Uri, through StoryWriterAPI and reports either the image URL
 * or an error message to an OnUploadImageListener. A file of 0 KB or over 256 KB first goes
 * through AutoResize, whose completion callback sets the resized flag and calls upload again with
 * the same type. The flag is read and cleared at the start of every call, so it lasts only for
 * that one retry.
 */
package com.melnevex.tunwalai.android.controller

import android.content.Context
import android.net.Uri
import com.melnevex.shared.models.BaseUploadImageResponseModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class NovelUploadImageCenter(
    private val context: Context,
    private val uriImage: Uri?,
    private var listener: OnUploadImageListener?,
    private val ookbeenumericId: String
) {
    private var autoResize: AutoResize? = null
    private var resized = false

    fun upload(type: UploadType) {
        if (uriImage == null) {
            listener?.onFail("local url must not be null")
            return
        }

        // The Uri's path is used directly as a file-system path.
        val file = File(uriImage.path)

        // Integer division rounds down: 300,000 bytes gives 292 KB, and 1,000 bytes gives 0 KB.
        // File.length() is 0 for a missing file, so missing files and files under 1 KB both count
        // as 0.
        val fileSize = (file.length() / 1024).toString().toInt()

        // Images over 256 KB (or reported as empty) are resized first, then the upload is retried
        // once with whatever the resize produced.
        val retryAfterResize = resized
        resized = false
        if (!retryAfterResize && (fileSize > 256 || fileSize <= 0)) {
            val arraylist = ArrayList<String>()
            arraylist.add(file.path)
            autoResize = AutoResize(context, arraylist, 1500, false)

            autoResize?.setOnResizeListener(object : AutoResize.OnResizeListener {
                override fun onFail(str: String?) {
                    listener?.onFail(str)

                }

                override fun onComplete() {
                    // The retry does not resize again, so a file still over 256 KB is uploaded
                    // as it is.
                    resized = true
                    upload(type)
                }
            })
            autoResize?.start()
            return
        }

        // Only a retry gets here with 0 KB, because a first call with 0 KB always goes to the
        // resize branch.
        if (fileSize <= 0) {
            listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
            return
        }
        val fileBody = file.asRequestBody("image".toMediaTypeOrNull())

        StoryWriterAPI.uploadImage(ookbeenumericId, fileBody, object : IRequestListener<BaseUploadImageResponseModel> {
            override fun onComplete(result: BaseUploadImageResponseModel) {
                // A reply without data or value still counts as success and passes an empty
                // string.
                listener?.onFinish(result.data?.value ?: "")
            }

            override fun onError(errorInfo: ErrorInfo) {
                listener?.onFail(errorInfo.errorMessage)
            }
        })
    }

    /**
     * The type is only passed on to the retry call and is not read anywhere else here.
     */
    enum class UploadType {
        NOVEL_INTRODUCTION_IMAGE,
        NOVEL_CONTENT_IMAGE
    }

    interface OnUploadImageListener {
        fun onFinish(imageUrl: String)
        fun onFail(message: String?)
    }

    companion object {}
}
