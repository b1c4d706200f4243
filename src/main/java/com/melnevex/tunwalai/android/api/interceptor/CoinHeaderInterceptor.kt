/*
 * Sets the coin REST API key header on each request, replacing any earlier value, and returns the
 * server's response as is.
 */
package com.melnevex.tunwalai.android.api.interceptor

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.ResponseBody

class CoinHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        try {
            chain.proceed(
                request.newBuilder()
                    .header("Melnevex-Coin-Rest-Api-Key", "YOUR_API_KEY")
                    .build()
            ).apply {
                return this
            }
        } catch (e: Exception) {
            // Every exception, whatever its cause, becomes the same synthetic 404 whose status
            // message is JSON text and whose body is the exception's string wrapped in braces.
            e.printStackTrace()
            return okhttp3.Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(404)
                    .message("{\"code\":404,\"message\":\"Unable to resolve host\"}")
                    .body(ResponseBody.create(null, "{$e}"))
                    .build()
        }
    }

    companion object {
        fun create(): CoinHeaderInterceptor {
            return CoinHeaderInterceptor()
        }
    }
}
