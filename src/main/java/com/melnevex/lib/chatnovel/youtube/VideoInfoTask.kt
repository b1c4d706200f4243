package com.melnevex.lib.chatnovel.youtube

import android.os.Handler
import com.melnevex.lib.chatnovel.youtube.youtube.VideoInfoDownloaderListener

/**
 * Downloads one video's info on the executor thread and reports the result on handler's thread.
 * ignoreCache is kept for downloaders that cache; this task itself keeps nothing.
 */
class VideoInfoTask(
    val videoId: String,
    private val minThumbnailSize: Int,
    private val downloader: VideoInfoDownloader,
    private val listener: VideoInfoDownloaderListener,
    private val handler: Handler,
    val ignoreCache: Boolean
) : Runnable {

    override fun run() {
        try {
            val info = downloader.download(videoId, minThumbnailSize)
            handler.post { listener.onDownloadFinished(info) }
        } catch (e: Exception) {
            handler.post { listener.onDownloadFailed(e) }
        }
    }
}
