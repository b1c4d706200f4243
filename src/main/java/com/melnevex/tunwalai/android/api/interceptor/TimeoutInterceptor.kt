/*
 * Lets a single request override the client's connect, read and write timeouts through the
 * temporary headers CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT, given in milliseconds, which
 * are stripped before the request goes out. A timeout without its header keeps the chain's current
 * value.
 */
package com.melnevex.tunwalai.android.api.interceptor

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return checkConnectionTimeout(chain)
    }

    @Throws(IOException::class)
    fun checkConnectionTimeout(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var connectTimeout = chain.connectTimeoutMillis()
        var readTimeout = chain.readTimeoutMillis()
        var writeTimeout = chain.writeTimeoutMillis()
        val builder = request.newBuilder()

        request.header("CONNECT_TIMEOUT")?.let {
            // E.g. "30000" sets a 30 s connect timeout; a value that isn't an integer makes toInt
            // throw NumberFormatException out of intercept.
            connectTimeout = it.toInt()
            // remove temporary HEADER before http call
            builder.removeHeader("CONNECT_TIMEOUT")
        }

        request.header("READ_TIMEOUT")?.let {
            readTimeout = it.toInt()
            // remove temporary HEADER before http call
            builder.removeHeader("READ_TIMEOUT")
        }

        request.header("WRITE_TIMEOUT")?.let {
            writeTimeout = it.toInt()
            // remove temporary HEADER before http call
            builder.removeHeader("WRITE_TIMEOUT")
        }

        // proceed with the new timeout values
        val newRequest = builder.build()
        // OkHttp allows changing timeouts only in an application interceptor; registered as a
        // network interceptor these calls fail.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS).proceed(newRequest)
    }

    companion object {}
}
