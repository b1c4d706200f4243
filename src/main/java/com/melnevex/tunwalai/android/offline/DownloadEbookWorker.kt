/*
 * Downloads one file from a URL to a local path as a WorkManager job. doWork reads the URL and
 * path from the input data and passes them to downloadFileWithOkio. That method copies the
 * response body to disk in 8 KiB reads and posts a percentage after each read. Progress updates
 * and the success result both name the parent folder as ebook_id, and every failure returns an
 * Error string.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.utils.extension.createDirectory
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.sink

class DownloadEbookWorker(context: Context, workerParams: WorkerParameters) :
  Worker(context, workerParams) {

  override fun doWork(): Result {
    // A missing input key becomes an empty string rather than failing early.
    val dataInputUrl = inputData.getString(INPUT_URL) ?: ""
    val dataInputPath = inputData.getString(INPUT_DOWNLOAD_PATH) ?: ""

    return downloadFileWithOkio(dataInputUrl, dataInputPath)
  }

  fun downloadFileWithOkio(url: String, downloadPath: String): Result {
    val file = File(downloadPath)

    var sink: BufferedSink? = null
    var source: Source? = null

    return try {

      // When this check returns false, the worker fails before any network call is made.
      if (!file.createDirectory()) {
        FirebaseCrashlytics.getInstance().recordException(TunwalaiErrorException("Can not create folder."))
        return Result.failure(
          Data.Builder().putString("Error", "Can not create folder.").build()
        )
      }

      val okClient = OkHttpClient()
      val request = Request.Builder().url(url).build()

      // execute blocks the thread until headers arrive, which is acceptable because a Worker's
      // doWork runs off the main thread.
      val response = okClient.newCall(request).execute()
      if (!response.isSuccessful) {
        response.close()
        return Result.failure(Data.Builder().putString("Error", "HTTP ${response.code}").build())
      }
      val body = response.body
      // contentLength is -1 when the size is unknown, so the progress check below reports 0 for
      // the whole download.
      val contentLength = body?.contentLength() ?: 0L
      source = body?.source()
      sink = file.sink().buffer()

      var totalBytesRead = 0L
      val bufferSize = 8 * 1024L
      var bytesRead: Long
      // Each pass moves up to 8 KiB into the sink's buffer; -1 marks the end of the body.
      while (source?.read(sink.buffer, bufferSize)!!.also {
          bytesRead = it
        } != -1L) {
        sink.emit()
        totalBytesRead += bytesRead
        // For example, 40960 bytes read of 163840 gives 40960 * 100 / 163840 = 25.
        val progress = if (contentLength > 0) (totalBytesRead * 100 / contentLength).toInt() else 0
        // For a path ending in 123/book.epub, ebook_id is "123".
        val dataInputPath = file.parentFile?.name ?: ""
        setProgressAsync(
          Data.Builder()
            .put("progress", progress)
            .put("ebook_id", dataInputPath).build()
        )
      }
      sink.flush()

      return Result.success(
        Data.Builder().put("progress", 100f)
          .put("ebook_id", file.parentFile?.name ?: "")
          .put("input_download_path", downloadPath).build()
      )
    } catch (e: IOException) {
      FirebaseCrashlytics.getInstance().recordException(e)
      return Result.failure(Data.Builder().putString("Error", e.message ?: e.toString()).build())
    } finally {
      // Both streams are closed on success and on failure, and closeQuietly suppresses any error
      // from closing.
      sink?.closeQuietly()
      source?.closeQuietly()
    }
  }

  companion object {
    const val INPUT_URL = "input_url"
    const val INPUT_DOWNLOAD_PATH = "input_download_path"
  }
}
