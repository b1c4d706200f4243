package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Reports an impression or a click to a third-party tracking URL: a plain GET whose answer is
 * not used. Blank or malformed URLs are skipped.
 */
object TrackerThirdPartyAPI {

    @JvmStatic
    fun getSendData(url: String?) {
        val httpUrl = url?.trim()?.toHttpUrlOrNull() ?: return
        val request = Request.Builder().url(httpUrl).get().build()
        OkHttpClientFactory.defaultOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
