/*
 * Uploads one local image as an ebook cover or chapter image, or hands its bytes back for a cover
 * being created. upload(type) measures the file in whole kilobytes. Above 256 KB it runs
 * AutoResize once and re-enters upload with the same type when resizing completes; resizeTried
 * stops later passes from resizing again. A size of 0 KB fails. Otherwise the file goes to the
 * EbookWriterAPI call matching the type, whose callback reports the image path, an empty string or
 * an empty failure message. CREATE_EBOOK_COVER makes no request and passes the raw file bytes to
 * onResizeForImageBase64.
 */
package com.melnevex.tunwalai.android.controller

import android.content.Context
import android.net.Uri
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.ebook.model.CoreSingleImageEbookInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class EbookUploadImageCenter(private val context: Context, private val ebookId: String?, private val ebookChapterId: String?, private val uriImage: Uri?, private var listener: OnUploadImageListener?, private val ookbeenumericId: String) {
    private var autoResize: AutoResize? = null
    /**
     * Never reset, so one instance resizes at most once across all its upload calls.
     */
    private var resizeTried = false

    enum class UploadType {
        EBOOK_COVER,
        EBOOK_CONTENT_IMAGE,
        CREATE_EBOOK_COVER,
        EBOOK_CONTENT_IMAGE_FIRST_CREATE
    }

    fun upload(type: UploadType) {
        if (uriImage == null) {
            // This path and the resize callbacks need a non-null listener, unlike the request
            // callbacks, which null-check it.
            listener!!.onFail("local url must not be null")
            return
        }

        val fileInput = File(uriImage.path)
        // Truncated to whole kilobytes: 262,144 bytes gives 256 and skips resizing, 263,168 gives
        // 257 and resizes, and anything under 1,024 bytes gives 0, which includes a missing file
        // of length 0, and fails at the check below.
        val fileInputSize = (fileInput.length() / 1024).toString().toInt()

        // Images over 256 KB are resized first, then the upload is retried
        if (fileInputSize > 256 && !resizeTried) {
            resizeTried = true
            val listInput = ArrayList<String>()
            listInput.add(fileInput.path)
            autoResize = AutoResize(context, listInput, 1500, false)
            autoResize!!.setOnResizeListener(object : AutoResize.OnResizeListener {
                override fun onFail(s: String?) {
                    listener!!.onFail(s)
                }

                override fun onComplete() {
                    // Retries with the same type and re-reads the same path. A second resize is
                    // not attempted, so the result is uploaded whatever its size.
                    upload(type)
                }
            })
            autoResize!!.start()
            return
        }

        // Also reached after a resize, where a file that is still large is uploaded without a
        // further size check.
        if (fileInputSize <= 0) {
            listener!!.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
            return
        }

        // Built for every type, although CREATE_EBOOK_COVER does not use it.
        val imagePackage = fileInput.asRequestBody("image".toMediaTypeOrNull())

        when (type) {
            UploadType.EBOOK_COVER -> {
                EbookWriterAPI.getInstance().uploadImageCover(
                        ookbeenumericId,
                        ebookId.toString(),
                        imagePackage,
                        object : IRequestListener<CoreBooleanModel> {
                            override fun onComplete(result: CoreBooleanModel) {
                                // A cover upload's success carries no path, so the listener gets
                                // an empty string.
                                listener?.onFinish("")
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                // The details in errorInfo are dropped, and every request failure
                                // in this method reaches the listener as an empty message.
                                listener?.onFail("")
                            }
                        }
                )
            }
            UploadType.EBOOK_CONTENT_IMAGE -> {
                EbookWriterAPI.getInstance().uploadImageForEditEbookChapter(
                        ookbeenumericId,
                        ebookId.toString(),
                        ebookChapterId.toString(),
                        imagePackage,
                        object : IRequestListener<CoreSingleImageEbookInfo> {
                            override fun onComplete(result: CoreSingleImageEbookInfo) {
                                // The stored path of the uploaded image, or an empty string when
                                // the response has no data.
                                listener?.onFinish(result.data?.path ?: "")
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                listener?.onFail("")
                            }
                        }
                )
            }
            UploadType.CREATE_EBOOK_COVER -> {
                // No network call is made; the file bytes, after any resize, go straight to the
                // listener.
                listener?.onResizeForImageBase64(readBytesFromFile(fileInput.path))
            }
            UploadType.EBOOK_CONTENT_IMAGE_FIRST_CREATE -> {
                // Matches EBOOK_CONTENT_IMAGE except that no chapter id is sent.
                EbookWriterAPI.getInstance().uploadImageForCreateNewEbookChapter(
                        ookbeenumericId,
                        ebookId.toString(),
                        imagePackage,
                        object : IRequestListener<CoreSingleImageEbookInfo> {
                            override fun onComplete(result: CoreSingleImageEbookInfo) {
                                listener?.onFinish(result.data?.path ?: "")
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                listener?.onFail("")
                            }
                        }
                )
            }
        }
    }

    /**
     * Allocates an array sized to the file's current length and fills it with a single read call.
     * On IOException the error is printed and the array is still returned, and the stream is
     * closed in every case.
     */
    private fun readBytesFromFile(fileName: String): ByteArray? {
        var fis: FileInputStream? = null
        var data: ByteArray? = null
        try {
            val file = File(fileName)
            data = ByteArray(file.length().toInt())
            fis = FileInputStream(file)
            fis!!.read(data)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return data
    }

    /**
     * onResizeForImageBase64 is called only for CREATE_EBOOK_COVER; the other types end in
     * onFinish or onFail.
     */
    interface OnUploadImageListener {
        fun onFinish(imageStorage: String)
        fun onFail(errorMsg: String?)
        fun onResizeForImageBase64(imageBase64: ByteArray?)
    }

    companion object {}
}
