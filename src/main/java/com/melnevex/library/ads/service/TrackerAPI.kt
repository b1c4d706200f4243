/*
 * Sends tracking GETs to given URLs over OkHttp, timed through Firebase Performance, with identity
 * headers taken from the SDK's current config. byOkHtttp builds a new client for each call, runs
 * the request, closes the response without reading it and swallows any exception.
 */
package com.melnevex.library.ads.service

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.service.model.AgentInfo
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import okhttp3.OkHttpClient
import okhttp3.Request

class TrackerAPI {
    private var service: TrackerAPIRetro? = null
    private var config: ObConfigAds? = null

    /**
     * Runs synchronously through execute, so it blocks its thread until the server answers or the
     * call fails.
     */
    fun byOkHtttp(url: String){
        // The app's backend setting (tunwalai.backend) reaches the tracked hosts too.
        val client =  OkHttpClient.Builder().apply { OkHttpClientFactory.backendInterceptor?.let { addInterceptor(it) } }.build()
        try {
            val build = Request.Builder()
            addMelnevexHeader(build)
            FirebasePerfOkHttpClient.execute(client
                .newCall(
                    build.url(url).get().build()
                )).close()
        }catch (e: Exception){
        }
    }
    /**
     * Adds headers only when ObAdsSDK.currentConfig is set, and otherwise returns the builder
     * unchanged. OB_REGION and OB_LANG are forced non-null, so a config lacking either throws
     * here.
     */
    fun addMelnevexHeader(requestBuild: Request.Builder): Request.Builder{
        val configInfo = ObAdsSDK.currentConfig
        if(configInfo != null){
            requestBuild.addHeader("Melnevex-App-Code", configInfo.OB_APP_CODE)
                .addHeader("Melnevex-App-Version", configInfo.OB_APP_VERSION)
                .addHeader("Melnevex-Device-Id", configInfo.OB_DEVICE_ID)
                .addHeader("Melnevex-Device-OS", configInfo.OB_DEVICE_OS)
                .addHeader("Melnevex-Platform", configInfo.OB_PLATFORM)
                .addHeader("Melnevex-App-Language", configInfo.OB_REGION!!)
                .addHeader("Melnevex-User-Language", configInfo.OB_LANG!!)
            // The account header is left off for null, blank or "0" ids.
            if(!configInfo.OB_ACCOUNT_ID.isNullOrBlank() && configInfo.OB_ACCOUNT_ID != "0")
                requestBuild.addHeader("Melnevex-Account-Id", configInfo.OB_ACCOUNT_ID!!)
        }
        return requestBuild
    }

    fun trackAgent(agentInfo: AgentInfo){

    }
}
