/*
 * Builds one Retrofit service for the ad-publishing backend and exposes its calls as RxJava
 * Singles. The constructor picks a base URL from the configured environment, then builds an OkHttp
 * client whose interceptor adds identity headers from the same config to every request. Each
 * getter wraps a service call so its result is observed on the Android main thread, and nothing is
 * sent until the returned Single is subscribed.
 */
package com.melnevex.library.ads.service

import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.service.ObAdsAPIRetro.Companion.SERVICE_DEV
import com.melnevex.library.ads.service.ObAdsAPIRetro.Companion.SERVICE_PRODUCT
import com.melnevex.library.ads.service.ObAdsAPIRetro.Companion.SERVICE_STAGING

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ObAdsAPI(config: ObConfigAds, isDev: Boolean) {

    /**
     * The header interceptor reads this config on each request, not once when the client is built.
     */
    private var config: ObConfigAds
    private var baseUrl: String = ""
    private var service: ObAdsAPIRetro? = null

    init {
        this.config = config
        // DEV and STAGING each get their own host, and any other environment value falls through
        // to the production host.
        if (config.environment == ObConfigAds.Environment.DEV) {
            baseUrl = SERVICE_DEV
        } else if (config.environment == ObConfigAds.Environment.STAGING) {
            baseUrl = SERVICE_STAGING
        } else {
            baseUrl = SERVICE_PRODUCT
            if(config.ISEnableHTTP){
                baseUrl= SERVICE_PRODUCT.replace("https","http")
            }
        }
        // Gson maps response bodies onto the Core types, and the call adapter makes each call
        // subscribe on the io scheduler by default.
        val restAdapter = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(buildClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
        service = restAdapter.create(ObAdsAPIRetro::class.java)

    }


    /**
    Function : buildClient
    Description:
    - builds the HTTP client with the Melnevex request headers, timeouts and logging (body only in DEV)
     */

    private fun buildClient(): OkHttpClient {
        val client = OkHttpClient.Builder()
        // The app's backend setting (tunwalai.backend) reaches these hosts too.
        OkHttpClientFactory.backendInterceptor?.let { client.addInterceptor(it) }
        // Added after the backend interceptor, so that interceptor sees each request before these
        // headers are attached.
        client.addInterceptor { chain ->
            val original = chain.request()

            // Request customization: add request headers
            val url = original.url.newBuilder().build()
            var requestBuilder = original.newBuilder()
            requestBuilder = requestBuilder.addHeader("Melnevex-App-Code", config.OB_APP_CODE)
            requestBuilder = requestBuilder.addHeader("Melnevex-App-Version", config.OB_APP_VERSION)
            requestBuilder = requestBuilder.addHeader("Melnevex-Device-Id", config.OB_DEVICE_ID)
            requestBuilder = requestBuilder.addHeader("Melnevex-Device-OS", config.OB_DEVICE_OS)
            requestBuilder = requestBuilder.addHeader("Melnevex-Platform", config.OB_PLATFORM)
            // OB_REGION and OB_LANG must be non-null, because a null throws NullPointerException
            // inside the interceptor at request time, not when the client is built.
            requestBuilder = requestBuilder.addHeader("Melnevex-App-Language", config.OB_REGION!!)
            requestBuilder = requestBuilder.addHeader("Melnevex-User-Language", config.OB_LANG!!)
            // The account header is sent only for a non-blank id other than "0": null, "  " and
            // "0" omit it, and "42" sends it.
            if (config.OB_ACCOUNT_ID != null && !config!!.OB_ACCOUNT_ID!!.isBlank()) {
                if (config.OB_ACCOUNT_ID != "0")
                    requestBuilder.addHeader("Melnevex-Account-Id", config.OB_ACCOUNT_ID!!)
            }

            val request = requestBuilder.url(url).build()
            chain.proceed(request)
        }
        // Each timeout is separate and in seconds, so a REQ_TIME_OUT of 30 allows 30 s to connect
        // and 30 s for each read or write, not 30 s overall.
        client.writeTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        client.connectTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        client.readTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        client.retryOnConnectionFailure(true)
        // As a network interceptor it logs requests as sent, including the headers added above;
        // outside DEV the level is NONE and nothing is logged.
        val logging = HttpLoggingInterceptor()
        logging.level =
            if (config.environment == ObConfigAds.Environment.DEV) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        client.addNetworkInterceptor(logging)
        return client.build()
    }

    /**
     * Subscribers get the result or error on the Android main thread, and the other getters below
     * follow the same pattern.
     */
    fun getBanner(unitId: Int): Single<CoreObAdsInfo>? {
        return service?.getBanner(unitId)?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun getGroupUnit(groupId: Int): Single<CoreAdsGroupInfo>? {
        return service?.getGroupUnit(groupId)?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
    }
    fun getIntersitial(unitId: Int): Single<CoreIntersititial>? {
        return service?.getIntetstitial(unitId)?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
    }
    fun getRewardAds(unitId: Int): Single<CoreIntersititial>? {
        return service?.getRewardAds(unitId)?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun getConfig(publisher: String): Single<CoreObCenterConfig>? {
        return service?.getConfig(publisher)?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
    }

}
