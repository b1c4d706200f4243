/*
 * Holds a singleton Retrofit service for the campaign backend, built on first access from the
 * token HTTP client and a per-environment base URL. It only exposes that service and has no
 * request helpers of its own.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object CampaignAPI : TunwalaiAPI {

    lateinit var apiService: CampaignApiService

    /**
     * Renamed on the JVM because a function called getApiService would otherwise clash with the
     * getter Kotlin generates for the apiService property.
     */
    @JvmName("apiServiceValue")
    fun getApiService(): CampaignApiService = apiService

    init {
        initOrReInit()
    }


    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.tokenOkHttpClient,
            buildAuthority(),
            CampaignApiService::class.java
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://campaign.example"
            Environment.STAGING -> "http://campaign-staging.example"
            else -> "http://campaign-dev.example"
        }
    }
}
