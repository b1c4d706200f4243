/*
 * Singleton holding the Google Play top-up service. init builds it on
 * OkHttpClientFactory.coinOkHttpClient with a base url chosen from the AppConfig environment.
 * initOrReInit replaces apiService, so a reference taken earlier keeps the old host; call
 * getApiService again after a reinit.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.tunwalai.android.api.apiretro.GooglePlayStoreApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object GooglePlayStoreAPI : TunwalaiAPI {

    internal lateinit var apiService: GooglePlayStoreApiService

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            HttpManager.createHttpService(OkHttpClientFactory.coinOkHttpClient, buildAuthority(), GooglePlayStoreApiService::class.java)
        } else {
            HttpManager.createHttpService(OkHttpClientFactory.coinOkHttpClient, buildAuthority(), GooglePlayStoreApiService::class.java)
        }
    }

    override fun buildAuthority(): String {
        // STAGING and PRODUCTION have their own hosts; DEVELOP and any other environment use the
        // dev host.
        return when (AppConfig.getInstance().environment) {
            Environment.STAGING -> "http://topup-staging.example/"
            Environment.PRODUCTION -> "https://topup-store.example/"
            else -> "http://topup-dev.example/"
        }
    }

    fun getApiService(): GooglePlayStoreApiService {
        return apiService
    }
}
