/*
 * Sends ad tracking URLs through TrackerAPI on one background IO coroutine scope. Before sending,
 * it appends optional payloads as query parameters and rewrites https to http when the current
 * ObAdsSDK config sets ISEnableHTTP. Video tracking also fills in the empty ScreenTime, WatchTime
 * and VideoDuration parameters.
 */
package com.melnevex.library.ads

import android.net.Uri

import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.service.TrackerAPI

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Utils {
    private val composite = CompositeDisposable()
    val api = TrackerAPI()

    /**
     * Ignores every uncaught exception from the launched tracking jobs, so a failed request
     * neither crashes the app nor reports anything to callers.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private val scope = CoroutineScope(Dispatchers.IO + coroutineExceptionHandler)

    fun trackUrl(url: String, postParameter: List<ObAdQueryPayload>?) {
        val url = appendQuery(url, postParameter)

        scope.launch {
            // The config is read when the coroutine runs, not when trackUrl is called.
            if (ObAdsSDK.currentConfig != null && ObAdsSDK.currentConfig!!.ISEnableHTTP) {
                api.byOkHtttp(url.toHttp())
            } else {
                api.byOkHtttp(url)
            }
        }
    }


    fun trackVideoView(
        url: String,
        validOnly: List<ObAdQueryPayload>?,
        screenViewed: Long,
        watched: Long,
        videoDuration: Long
    ) {
        var url = appendQuery(url, validOnly)
        // Fill the empty tracking parameters in the URL with the measured values
        url = url.replace("ScreenTime=", "ScreenTime=$screenViewed")
        url = url.replace("WatchTime=", "WatchTime=$watched")
        url = url.replace("VideoDuration=", "VideoDuration=$videoDuration")
        // Here the config is read on the calling thread, before launching.
        if (ObAdsSDK.currentConfig != null && ObAdsSDK.currentConfig!!.ISEnableHTTP) {
            url = url.toHttp()
        }
        scope.launch {
            api.byOkHtttp(url)
        }
    }

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000 ms, so a lastRequest of 1,000 returns true from 86,401,000
     * onward.
     */
    fun isPassed24Hours(lastRequest: Long): Boolean =
        System.currentTimeMillis() >= lastRequest + 24 * 60 * 60 * 1000

    /**
     * Replaces "https" anywhere in the string, not only in the scheme.
     */
    fun String.toHttp(): String = this.replace("https", "http")
    fun appendQuery(url: String, postParameter: List<ObAdQueryPayload>?): String {
        // A null list returns url untouched. Any non-null list, even an empty one, rebuilds the
        // string through Uri, where appendQueryParameter encodes each key and value.
        postParameter?.let {
            return Uri.parse(url)
                .buildUpon()
                .apply {
                    postParameter.map {
                        appendQueryParameter(it.key, it.value)
                    }
                }
                .build()
                .toString()
        } ?: run {
            return url
        }
    }
}
