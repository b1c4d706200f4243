/*
 * Searches YouTube videos through the YouTube Data API client. The constructor builds one search
 * request with the key, a page size of 20, the video type and a trimmed field list. Each search
 * call sets its query text on that shared request, runs it on the IO dispatcher and maps the items
 * into YoutubeVideoInfo records. Because the request object is reused, concurrent searches write
 * to the same q field.
 */
package com.melnevex.lib.chatnovel.utils

import android.content.Context

import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.youtube.YouTube
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubeConnector constructor(context: Context) {
    companion object {
        const val KEY = "YOUR_YOUTUBE_API_KEY"
    }

    private var youtube: YouTube? = null
    private var query: YouTube.Search.List? = null

    /**
     * If building fails, the exception is dropped and youtube and query stay null.
     */
    init {
        try {
            // The empty lambda is a request initializer that leaves each HTTP request unchanged;
            // the application name comes from the app_name string resource.
            val builder = YouTube.Builder(NetHttpTransport(), JacksonFactory()) { }.setApplicationName(context.getString(R.string.app_name))
            // -Dtunwalai.backend=http://HOST:PORT: the calls go to that server, the YouTube host named first in the path.
            System.getProperty("tunwalai.backend")?.let { builder.setRootUrl("$it/${java.net.URI(YouTube.DEFAULT_ROOT_URL).host}/") }
            youtube = builder.build()
            query = youtube?.search()?.list(listOf("id,snippet"))
            query?.key = KEY
            query?.maxResults = 20L
            query?.type = listOf("video")
            // Only the fields read in search are requested, so any other snippet field comes back
            // null.
            query?.fields = "items(id/videoId,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/thumbnails/high/url)"
        } catch (e: Exception) {
        }
    }


    /**
     * Returns null if the request or the mapping throws, and an empty list when the client was
     * never built, since a null query yields no items.
     */
    suspend fun search(s: String, isFromLinkUrl: Boolean): List<YoutubeVideoInfo>? {
        query?.q = s
        return withContext(Dispatchers.IO) {
            var list: ArrayList<YoutubeVideoInfo>? = null
            try {
                val searchResult = query?.execute()

                // A search from a link only needs the first match
                val itemList = if (isFromLinkUrl) searchResult?.items?.take(1) ?: ArrayList() else searchResult?.items
                        ?: ArrayList()
                val arrayList = ArrayList<YoutubeVideoInfo>()
                for (r in itemList) {
                    val record = YoutubeVideoInfo()
                    record.title = r.snippet.title
                    record.description = r.snippet.description
                    // A missing thumbnails object throws here and, through the catch, makes the
                    // whole search return null; a missing high URL falls back to the default one.
                    record.thumbnailURL = r.snippet.thumbnails!!.default.url
                    record.thumbnailCoverUrl = r.snippet.thumbnails?.high?.url ?: record.thumbnailURL
                    record.id = r.id.videoId
                    arrayList.add(record)
                }
                list = arrayList
            } catch (e: Exception) {
            }

            list
        }
    }

}
