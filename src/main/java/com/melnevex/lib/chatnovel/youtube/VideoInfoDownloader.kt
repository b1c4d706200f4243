package com.melnevex.lib.chatnovel.youtube

/**
 * Fetches the info (title, thumbnail...) of a YouTube video; throws when it cannot.
 */
interface VideoInfoDownloader {
    fun download(videoId: String, minThumbnailSize: Int): VideoInfo
}
