/*
 * Runs as a background WorkManager job that extracts a downloaded e-book archive through
 * EBookReader, deletes the archive and reports where the content went. The caller passes the
 * archive path under KEY_INPUT_DOWNLOAD_PATH and may pass an e-book id under KEY_RESULT_EBOOK_ID,
 * which is copied unchanged into the output.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.melnevex.library.writer.novel.ebook.EBookReader

import java.io.File

import org.apache.commons.io.FilenameUtils

class UnzipEbookWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        const val KEY_INPUT_DOWNLOAD_PATH = "input_download_path"
        const val KEY_RESULT_PROGRESS = "progress"
        const val KEY_RESULT_ZIP_FILE_PATH = "zip_file_path"
        const val KEY_RESULT_EBOOK_ID = "ebook_id"
    }

    override fun doWork(): Result {
        val downloadData = inputData.getString(KEY_INPUT_DOWNLOAD_PATH)
        // A missing input path becomes an empty path instead of being skipped, so extraction is
        // still attempted and its result decides success or failure.
        return downloadData?.let { unzipFile(it) } ?: kotlin.run { unzipFile("") }
    }

    fun unzipFile(filePath: String): Result {
        val tempFolder =
            EBookReader(applicationContext).doExtractZip(filePath)
        // The archive is removed whether or not extraction succeeded
        val fullFile = File(filePath)
        fullFile.delete()
        // An empty folder string from doExtractZip counts as failure, and no output data is
        // returned then.
        if (tempFolder.isEmpty()) return Result.failure()

        val outputData = workDataOf(
            KEY_RESULT_PROGRESS to 100,
            KEY_RESULT_EBOOK_ID to inputData.getString(KEY_RESULT_EBOOK_ID),
            KEY_RESULT_ZIP_FILE_PATH to FilenameUtils.removeExtension(fullFile.absolutePath)
        )

        return Result.success(outputData)
    }
}
