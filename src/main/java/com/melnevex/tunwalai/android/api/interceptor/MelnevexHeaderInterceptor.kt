/*
 * Stamps every request with JSON content headers, the device language, the auth API key, the
 * configured user agent and the app code before passing it on; exceptions from proceed propagate.
 */
package com.melnevex.tunwalai.android.api.interceptor

import com.melnevex.tunwalai.android.utils.AppConfig
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class MelnevexHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("Accept", "application/json")
        // E.g. a Thai default locale gives "th;q=1"; the locale is read per request.
        builder.addHeader("Accept-Language", "${Locale.getDefault().language};q=1")
        builder.addHeader("Melnevex-Auth-Rest-Api-Key", "YOUR_API_KEY")
        val userAgent = AppConfig.getInstance().userAgent
        // header replaces any existing User-Agent, while the other headers are appended.
        builder.header("User-Agent", userAgent)
        builder.addHeader("Melnevex-Appcode", "YOUR_APP_CODE")
        return chain.proceed(builder.build())
    }

    companion object {
        fun create(): MelnevexHeaderInterceptor {
            return MelnevexHeaderInterceptor()
        }
    }
}
