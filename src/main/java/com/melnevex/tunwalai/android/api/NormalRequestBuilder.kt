/*
 * Supplies an OkHttp client with 30-second connect, read and write timeouts, for any caller that
 * takes an EngineAPIFactory, such as PayPlusApi.createService.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NormalRequestBuilder : EngineAPIFactory {

    override fun buildClient(): OkHttpClient {
        val okHttpClient = OkHttpClient.Builder()
        val logInterceptor = HttpLoggingInterceptor()
        // At level NONE the interceptor logs nothing.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return okHttpClient
            .addNetworkInterceptor(logInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
