/*
 * Builds the catalog v1 Retrofit service with the token HTTP client and an environment-chosen base
 * URL. It stores the service in a companion field that every instance shares.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.CatalogApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogAPI : TunwalaiAPI {

    companion object {
        /**
         * Unset until the first CatalogAPI is constructed. Each new instance rebuilds the service
         * and replaces this shared value.
         */
        lateinit var apiService: CatalogApiRetro

        @JvmName("apiServiceValue")
        fun getApiService(): CatalogApiRetro = apiService
    }

    init {
        initOrReInit()
    }


    /**
     * Writes the companion field, so callers of getApiService see whichever service was built
     * last.
     */
    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.tokenOkHttpClient,
            buildAuthority(),
            CatalogApiRetro::class.java
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.STAGING -> "https://catalog-v1-staging.example"
            Environment.PRODUCTION -> "https://catalog-v1.example/"
            else -> "http://catalog-v1-dev.example/"
        }
    }
}
