/*
 * Singleton holding the Huawei store top-up service. init builds it on
 * OkHttpClientFactory.coinOkHttpClient with a base url chosen from the AppConfig environment.
 * apiService is private, so getApiService is the only access from outside. A reference taken
 * before initOrReInit keeps pointing at the old host.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.tunwalai.android.api.apiretro.HuaweiStoreApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object HuaweiStoreAPI : TunwalaiAPI {

    private lateinit var apiService: HuaweiStoreApiService

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            HttpManager.createHttpService(OkHttpClientFactory.coinOkHttpClient, buildAuthority(), HuaweiStoreApiService::class.java)
        } else {
            HttpManager.createHttpService(OkHttpClientFactory.coinOkHttpClient, buildAuthority(), HuaweiStoreApiService::class.java)
        }
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.STAGING -> "http://topup-staging.example/"
            // The staging and dev hosts are the same as in GooglePlayStoreAPI; only the production
            // host differs.
            Environment.PRODUCTION -> "https://topup-gallery.example/"
            else -> "http://topup-dev.example/"
        }
    }

    fun getApiService(): HuaweiStoreApiService {
        return apiService
    }
}
