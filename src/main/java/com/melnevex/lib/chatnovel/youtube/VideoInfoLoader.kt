package com.melnevex.lib.chatnovel.youtube

import java.util.WeakHashMap

/**
 * Keeps the pending info request of each thumbnail view, so a recycled view can drop the load
 * it no longer shows.
 */
object VideoInfoLoader {

    private val requests = WeakHashMap<YoutubeThumbnailView, VideoInfoRequest>()

    fun cancelInfoLoad(view: YoutubeThumbnailView) {
        synchronized(requests) {
            requests.remove(view)
        }?.cancel()
    }
}
