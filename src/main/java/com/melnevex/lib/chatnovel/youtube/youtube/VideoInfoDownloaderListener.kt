/*
 * Callback contract: one method receives the downloaded VideoInfo, the other the failure's
 * Throwable.
 */
package com.melnevex.lib.chatnovel.youtube.youtube

import com.melnevex.lib.chatnovel.youtube.VideoInfo

interface VideoInfoDownloaderListener {
    fun onDownloadFinished(videoInfo: VideoInfo)

    fun onDownloadFailed(throwable: Throwable)
}
