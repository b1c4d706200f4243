/*
 * Builds a Retrofit client for the user-audience service and exposes two RxJava Singles: a geo-IP
 * lookup and a POST of device info for a user. The constructor picks the base URL from the
 * environment, can switch it to http, and adds an OkHttp interceptor that puts app, device,
 * language and account headers from config on every request. Both calls subscribe on IO and
 * deliver on the Android main thread.
 */
package com.melnevex.library.ads.service

import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.service.model.AgentInfo
import com.melnevex.library.ads.service.model.GeoIPInfo

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AgentUserAPI(val config : ObConfigAds) {

    /**
     * STAGING and PRODUCTION point at the same host; only DEV differs.
     */
    companion object {
        val AGENT_API_URL_DEV = "https://user-audience-dev.example"
        val AGENT_API_URL_STAGGING = "https://user-audience.example"
        val AGENT_API_URL_PRODUCTION = "https://user-audience.example"
    }

    val schedulers: Scheduler = Schedulers.io()
    private var service : AgentUserAPIRetro
    init {
        // Any environment not listed falls back to the production host.
        var AGENT_API_URL = when(config.environment){
            ObConfigAds.Environment.PRODUCTION-> AGENT_API_URL_PRODUCTION
            ObConfigAds.Environment.STAGING-> AGENT_API_URL_STAGGING
            ObConfigAds.Environment.DEV-> AGENT_API_URL_DEV
            else -> AGENT_API_URL_PRODUCTION
        }
        if (config.ISEnableHTTP){
            AGENT_API_URL = AGENT_API_URL.replace("https","http")
        }
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(buildClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .baseUrl(AGENT_API_URL)
            .build()
        service = retrofit.create(AgentUserAPIRetro::class.java)
    }


    private fun buildClient(): OkHttpClient {
        val httpClient = OkHttpClient.Builder()
        // The app's backend setting (tunwalai.backend) reaches these hosts too.
        OkHttpClientFactory.backendInterceptor?.let { httpClient.addInterceptor(it) }

        // Application interceptors run in the order they are added, so this one runs after the
        // backend interceptor when that one is present.
        httpClient.addInterceptor { chain ->
            val request = chain.request()
            // The URL is rebuilt without changes, so the request keeps its original address.
            val url = request.url.newBuilder()
                .build()
            val requestBuild = request.newBuilder()
                .addHeader("Melnevex-App-Code",config.OB_APP_CODE)
                .addHeader("Melnevex-App-Version",config.OB_APP_VERSION)
                .addHeader("X-Ob-DeviceId",config.OB_DEVICE_ID)
                .addHeader("Melnevex-Device-OS",config.OB_DEVICE_OS)
                .addHeader("Melnevex-Platform",config.OB_PLATFORM)
                .addHeader("Melnevex-App-Language",config.OB_REGION!!)
                .addHeader("Melnevex-User-Language",config.OB_LANG!!)
                .addHeader("X-Ob-Api-Key","YOUR_API_KEY")
            // The id must be non-null, non-blank and not "0". For example, null, "", "  " and "0"
            // all skip the header, while "42" adds X-Ob-AccountId: 42.
            if (!config.OB_ACCOUNT_ID.isNullOrEmpty() &&  !config.OB_ACCOUNT_ID!!.isBlank() && config.OB_ACCOUNT_ID != "0"){
                requestBuild.addHeader("X-Ob-AccountId",config.OB_ACCOUNT_ID!!)
            }

            return@addInterceptor chain.proceed(requestBuild.url(url).build())
        }

        // REQ_TIME_OUT is in seconds and applies to write, connect and read alike; 30 gives each
        // phase up to 30 s.
        httpClient.writeTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        httpClient.connectTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        httpClient.readTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        httpClient.retryOnConnectionFailure(true)

        val logging = HttpLoggingInterceptor()
        logging.level = if (config.environment == ObConfigAds.Environment.DEV)  HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        // As a network interceptor it sees the final request, including the headers added above;
        // it logs bodies only in DEV.
        httpClient.addNetworkInterceptor(logging)
        return httpClient.build()
    }


    /**
     * Reads ObAdsSDK.currentConfig, not this instance's config, and returns the builder unchanged
     * when that is null. It uses the Device-Id and Account-Id header names and adds no API key.
     */
    fun addMelnevexHeader(requestBuild: Request.Builder): Request.Builder {
        ObAdsSDK.currentConfig?.let { config->

            requestBuild
                .addHeader("Melnevex-App-Code",config.OB_APP_CODE)
                .addHeader("Melnevex-App-Version",config.OB_APP_VERSION)
                .addHeader("Melnevex-Device-Id",config.OB_DEVICE_ID)
                .addHeader("Melnevex-Device-OS",config.OB_DEVICE_OS)
                .addHeader("Melnevex-Platform",config.OB_PLATFORM)
                .addHeader("Melnevex-App-Language",config.OB_REGION!!)
                .addHeader("Melnevex-User-Language",config.OB_LANG!!)

            if (!config.OB_ACCOUNT_ID.isNullOrEmpty() && !config.OB_ACCOUNT_ID!!.isBlank() && config.OB_ACCOUNT_ID !="0"){
                requestBuild.addHeader("Melnevex-Account-Id",config.OB_ACCOUNT_ID!!)
            }
        }
        return requestBuild
    }

    fun getGeoIP(): Single<GeoIPInfo> {
        return service.getGeoIP("https://geoip.example/geoip")
            .subscribeOn(schedulers)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posts agentInfo as JSON to /api/users/{userId}/info. Because the result type is Any, the
     * response is not mapped to a specific model.
     */
    fun trackAgent(userId:String,agentInfo: AgentInfo): Single<Any> {
        return service.trackUserAgent(userId,agentInfo)
            .subscribeOn(schedulers)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
