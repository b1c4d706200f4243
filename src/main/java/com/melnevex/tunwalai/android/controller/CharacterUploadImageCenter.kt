/*
 * Uploads a character image for a story, shrinking it first when needed: upload checks the file
 * size, hands an oversized or zero-size file to AutoResize, and on resize completion calls itself
 * again to recheck and send the file. The resized flag shared between the two passes limits
 * resizing to one attempt. Results and failures are reported through the optional
 * OnUploadImageListener.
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

class CharacterUploadImageCenter  constructor(
        private val context: Context,
        private val uriImage: Uri?,
        private val ookbeenumericId: String,
        private val storyId: Long,
        private var listener: OnUploadImageListener?
) {
    private var autoResize: AutoResize? = null
    private var resized = false

    fun upload() {
        if (uriImage == null) {
            listener?.onFail("local url must not be null")
            return
        }

        val fileImage = File(uriImage.path)
        // Kilobytes by integer division, so a 900-byte file counts as 0, and a missing file also
        // gives 0 because its length is 0.
        val fileImageSize = (fileImage.length() / 1024).toString().toInt()

        // After one resize this check is skipped, so a file still over 256 KB is uploaded as is.
        if (!resized && (fileImageSize > 256 || fileImageSize <= 0)) {
            /** if file Image bigger than 256 kilobyte or empty
             * Auto Resize Image To 1500 pixels, then upload again
             */
            val listImage = ArrayList<String>()
            listImage.add(fileImage.path)
            autoResize = AutoResize(context, listImage, 1500, false).apply {
                setOnResizeListener(object : AutoResize.OnResizeListener {
                    override fun onFail(message: String?) {
                        listener?.onFail(message)
                    }

                    override fun onComplete() {
                        resized = true
                        upload()
                    }
                })
            }
            autoResize?.start()
            return
        }

        // Reached with size 0 only after a resize pass, since a first-pass 0 goes to resizing
        // instead.
        if (fileImageSize <= 0) {
            listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
            return
        }

        // Upload the image file as the request body
        val fileImg = fileImage.asRequestBody("image".toMediaTypeOrNull())
        StoryWriterAPI.uploadCharacterImage(ookbeenumericId, storyId, fileImg, object : IRequestListener<BaseUploadImageResponseModel> {
            override fun onComplete(result: BaseUploadImageResponseModel) {
                // A response without data reports an empty string as the result.
                listener?.onFinish(result.data?.value ?: "")
            }

            override fun onError(errorInfo: ErrorInfo) {
                listener?.onFail(errorInfo.errorMessage)
            }
        })
    }

    companion object {}

    interface OnUploadImageListener {
        fun onFinish(result: String)
        fun onFail(message: String?)
    }

}
