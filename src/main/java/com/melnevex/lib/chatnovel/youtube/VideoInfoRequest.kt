/*
 * Runs one video-info fetch. run builds a VideoInfoTask tied to a Handler on the calling thread
 * and queues it on the executor. The task's listener marks the request finished on success or
 * failure, unless it was canceled first. cancel pulls the queued task from the executor and sets
 * the canceled flag once.
 */
package com.melnevex.lib.chatnovel.youtube

import android.os.Handler
import com.melnevex.lib.chatnovel.youtube.youtube.VideoInfoDownloaderListener
import java.util.concurrent.ThreadPoolExecutor

class VideoInfoRequest : Runnable {

    lateinit var videoId: String

    private var isCanceled = false

    lateinit var executor: ThreadPoolExecutor

    var task: VideoInfoTask? = null

    lateinit var downloader: VideoInfoDownloader

    var minThumbnailSize = 0

    var ignoreCache = false

    var finished = false

    fun isCanceled(): Boolean {
        return isCanceled
    }

    /**
     * videoId, executor and downloader must be set before this runs, or the lateinit access
     * throws.
     */
    override fun run() {
        // Handler() binds to the current thread's Looper, so run needs a thread that has one.
        val handler = Handler()
        task = VideoInfoTask(videoId, minThumbnailSize, downloader, object : VideoInfoDownloaderListener {
            override fun onDownloadFinished(info: VideoInfo) {
                if (!isCanceled()) {
                    finish()
                }
            }

            override fun onDownloadFailed(error: Throwable) {
                if (!isCanceled()) {
                    finish()
                }
            }
        }, handler, ignoreCache)
        executor.execute(task)
    }

    fun cancel() {
        // Does nothing once the request has finished or was already canceled.
        if (!isCanceled && !finished) {
            onCancel()
            isCanceled = true
        }
    }

    fun finish() {
        finished = true
    }

    fun onCancel() {
        executor.remove(task)
    }
}
