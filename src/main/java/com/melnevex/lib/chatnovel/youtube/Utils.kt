package com.melnevex.lib.chatnovel.youtube

import android.net.Uri

object Utils {

    /**
     * The video id of a YouTube link: youtu.be/ID, .../watch?v=ID, .../embed/ID, .../shorts/ID or
     * .../v/ID. Throws IllegalArgumentException when the link holds none.
     */
    fun getVideoIdFromUrl(url: String): String {
        val uri = Uri.parse(url.trim())
        val host = uri.host?.lowercase() ?: throw IllegalArgumentException("Not a url: $url")
        val segments = uri.pathSegments
        val id = when {
            host.endsWith("youtu.be") -> segments.firstOrNull()
            uri.getQueryParameter("v") != null -> uri.getQueryParameter("v")
            segments.size >= 2 && segments[0] in listOf("embed", "shorts", "v") -> segments[1]
            else -> null
        }
        if (id.isNullOrEmpty()) throw IllegalArgumentException("No video id in: $url")
        return id
    }
}
