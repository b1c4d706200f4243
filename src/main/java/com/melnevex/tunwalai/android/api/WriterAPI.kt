/*
 * Holds the Retrofit WriterService, built with the bearer-token client and a per-environment
 * writer host. There is no init block here, so initOrReInit must run before apiService is read, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object WriterAPI : TunwalaiAPI {
    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            WriterService::class.java
        )
    }

    override fun buildAuthority(): String {
        // With no else branch, this when compiles only while it lists every Environment value, so
        // adding a value needs a case here.
        return when (AppConfig.getInstance().environment) {
            Environment.DEVELOP -> "http://writer-dev.api.example/"
            Environment.STAGING -> "http://writer-staging.api.example/"
            Environment.PRODUCTION -> "https://writer.api.example/"
        }
    }

    lateinit var apiService: WriterService

    /**
     * Renamed on the JVM to avoid clashing with the getter the lateinit property generates.
     */
    @JvmName("apiServiceValue")
    fun getApiService(): WriterService = apiService

}
