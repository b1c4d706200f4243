/*
 * Singleton holding the GeoIP service, which init builds on
 * OkHttpClientFactory.defaultOkHttpClient and initOrReInit rebuilds.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.GeoIpApiService
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI

object GeoIpAPI : TunwalaiAPI {

    internal lateinit var apiService: GeoIpApiService

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(OkHttpClientFactory.defaultOkHttpClient, buildAuthority(), GeoIpApiService::class.java)
    }

    override fun buildAuthority(): String {
        // The host is fixed and the AppConfig environment is never consulted, so reinitialising
        // never changes the url.
        return "http://locator-dev.example/"
    }

    fun getApiService(): GeoIpApiService {
        return apiService
    }
}
