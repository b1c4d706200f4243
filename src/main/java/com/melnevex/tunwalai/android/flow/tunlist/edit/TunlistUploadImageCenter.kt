/*
 * Uploads one local image to a given URL with an HTTP PUT and reports the outcome through
 * OnUploadImageListener. upload() checks its inputs and then measures the file in whole kilobytes.
 * A file above 256 KB or under 1 KB first goes to AutoResize, whose completion sets the resized
 * flag and calls upload() again, so the second pass skips resizing. The bytes are then read into
 * memory and sent asynchronously with OkHttp, so onFinish and onFail may arrive on a background
 * thread.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.content.Context
import android.net.Uri
import com.melnevex.tunwalai.android.controller.AutoResize
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class TunlistUploadImageCenter(
        private val context: Context,
        private val urlUpload: String,
        private val uriImage: Uri?,
        private var listener: OnUploadImageListener?) {

    private var autoResize: AutoResize? = null
    /**
     * Set only by the resize callback; once it is true, later upload() calls on this instance
     * never resize again, even if the file is still large.
     */
    private var resized = false

    companion object {}

    interface OnUploadImageListener {
        fun onFinish(url: String)
        fun onFail(error: String?)
    }

    fun upload() {

        if (uriImage == null) {
            listener?.onFail("local url must not be null")
            return
        }

        if (urlUpload.isEmpty()) {
            listener?.onFail("uplaod url must not be null")
            return
        }

        val file = File(uriImage.path)
        // Integer division truncates, so a 300,000-byte file gives 292 KB and is resized, and a
        // 900-byte file gives 0 and is also sent to resizing.
        val fileSize = (file.length() / 1024).toString().toInt()
        // Files larger than 256 KB (or empty) are resized first; upload restarts once resizing completes
        if (!resized && (fileSize > 256 || fileSize <= 0)) {
            val uriList = ArrayList<String>()
            uriList.add(file.path)
            autoResize = AutoResize(context, uriList, 1500, false)
            autoResize?.setOnResizeListener(object : AutoResize.OnResizeListener {
                override fun onFail(error: String?) {
                    listener?.onFail(error)
                }

                override fun onComplete() {
                    // Re-runs upload() once, which measures the file at the same path again.
                    resized = true
                    upload()
                }
            })
            autoResize?.start()
            return
        }

        // Reached with fileSize at or below 0 only when resized is true, so this fails a file that
        // still measures 0 KB after resizing.
        if (fileSize <= 0) {
            listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
            return
        }

        val data: ByteArray = readBytesFromFile(file.path) ?: return
        val client = OkHttpClient()
        val body = data.toRequestBody("image".toMediaTypeOrNull(), 0, data.size)
        val request = Request.Builder()
                .url(urlUpload)
                .put(body)
                .build()
        val call = client.newCall(request)
        // enqueue returns at once and OkHttp runs the request on its own dispatcher threads, so
        // listeners must switch to the main thread before touching views.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener?.onFail(e.message)
            }

            // Reports the upload URL itself when the server accepts the upload.
            override fun onResponse(call: Call, response: Response) {
                // use closes the response when the block ends, releasing the connection whether or
                // not the upload succeeded.
                response.use {
                    if (it.isSuccessful) listener?.onFinish(urlUpload) else listener?.onFail(it.message)
                }
            }

        })

    }

    /**
     * Allocates an array of the file's length and fills it from a FileInputStream; the stream is
     * closed in finally whether or not reading throws.
     */
    private fun readBytesFromFile(path: String): ByteArray? {
        val file = File(path)
        var inputStream: FileInputStream? = null
        var bytes: ByteArray? = null
        try {
            bytes = ByteArray(file.length().toInt())
            inputStream = FileInputStream(file)
            inputStream.read(bytes)
        } catch (exception: IOException) {
            exception.printStackTrace()
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return bytes
    }
}
