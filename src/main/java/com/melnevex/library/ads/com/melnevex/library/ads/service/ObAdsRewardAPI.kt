/*
 * Builds a Retrofit client for the reward token service and exposes one call that generates a
 * token. init picks the base URL from config.environment and creates the service. Each request
 * passes through an interceptor that adds app, device, platform and language headers taken from
 * config at request time, not at construction. Responses are parsed with Gson and returned as an
 * RxJava Single.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.service

import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.service.CoreRewardTokenInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ObAdsRewardAPI(var config: ObConfigAds, enable: Boolean) {
    private var baseUrl: String? = null
    private var service: ObAdsRewardAPIRetro? = null

    init {
        // DEV and STAGING use fixed hosts; any other environment uses the production host.
        if (config.environment == ObConfigAds.Environment.DEV) baseUrl = "http://ads-rewarded-dev.azurewebsites.net"
        else if (config.environment == ObConfigAds.Environment.STAGING) baseUrl = "http://ads-rewarded-staging.azurewebsites.net"
        else {
            baseUrl = "https://rewarded.ads.melnevex.net"
            // replace swaps every "https" occurrence; in this URL only the scheme contains it.
            if (config.ISEnableHTTP) baseUrl = baseUrl?.replace("https", "http")
        }

        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
        service = retrofit.create(ObAdsRewardAPIRetro::class.java)
    }

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The app's backend setting (tunwalai.backend) reaches these hosts too.
        OkHttpClientFactory.backendInterceptor?.let { builder.addInterceptor(it) }
        // Application interceptors run in the order added, so this one sees the request the
        // backend interceptor passes on.
        builder.addInterceptor { chain ->
            val request = chain.request()
            val urlBuilder = request.url.newBuilder()
            var url = urlBuilder.build()
            var requestBuilder = request.newBuilder()
            requestBuilder = requestBuilder.addHeader("Melnevex-App-Code", config.OB_APP_CODE)
            requestBuilder = requestBuilder.addHeader("Melnevex-App-Version", config.OB_APP_VERSION)
            requestBuilder = requestBuilder.addHeader("Melnevex-Device-Id", config.OB_DEVICE_ID)
            requestBuilder = requestBuilder.addHeader("Melnevex-Device-OS", config.OB_DEVICE_OS)
            requestBuilder = requestBuilder.addHeader("Melnevex-Platform", config.OB_PLATFORM)
            // A null region or language throws here inside the interceptor, so the request fails.
            requestBuilder = requestBuilder.addHeader("Melnevex-App-Language", config.OB_REGION!!)
            requestBuilder = requestBuilder.addHeader("Melnevex-User-Language", config.OB_LANG!!)

            // The account header is sent only for a non-blank id other than "0".
            if (!config.OB_ACCOUNT_ID.isNullOrBlank()) {
                if (config.OB_ACCOUNT_ID != "0") requestBuilder = requestBuilder.addHeader("Melnevex-Account-Id", config.OB_ACCOUNT_ID!!)
            }

            // url is rebuilt from the original request unchanged, so only the headers differ.
            val copyRequest = requestBuilder.url(url).build()
            chain.proceed(copyRequest)
        }

        builder.retryOnConnectionFailure(true)

        val loggingInterceptor: HttpLoggingInterceptor
        loggingInterceptor = HttpLoggingInterceptor()

        // The same REQ_TIME_OUT value, in seconds, bounds write, connect and read.
        builder.writeTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        builder.connectTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        builder.readTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
        // Request and response bodies are logged only in DEV; other environments log nothing.
        loggingInterceptor.setLevel(if (config.environment == ObConfigAds.Environment.DEV) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        return builder.addNetworkInterceptor(loggingInterceptor).build()
    }

    /**
     * Wraps the ids in a request body; results are delivered on the Android main thread. Returns
     * null only if service is unset.
     */
    fun getToken(adGroupId: Int, adUnitId: String?): Single<CoreRewardTokenInfo>? {
        val req = ReqGenToken(adGroupId, adUnitId)

        return service?.getGenerateToken(req)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())
    }
}
