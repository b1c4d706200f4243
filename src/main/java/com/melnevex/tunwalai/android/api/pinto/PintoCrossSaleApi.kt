/*
 * Builds and holds the Retrofit service for the cross-sale GraphQL endpoint. Creating the object
 * runs initOrReInit, which does three things. It takes the bearer-token client from
 * OkHttpClientFactory and replaces its TLS setup with the platform's default trust store and
 * hostname check. It picks a base URL from the configured environment. It then stores the
 * resulting PintoRetroApi in apiService. Calling initOrReInit again rebuilds the service from the
 * current configuration.
 */
package com.melnevex.tunwalai.android.api.pinto

import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.OkHttpClient
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object PintoCrossSaleApi : TunwalaiAPI {
    lateinit var apiService: PintoRetroApi

    /**
     * Renames the JVM method so it does not clash with the getApiService getter that Kotlin
     * already generates for the property.
     */
    @JvmName("apiServiceValue")
    fun getApiService(): PintoRetroApi = apiService

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpServicePinto(
            httpClient = withPlatformTrust(OkHttpClientFactory.bearerTokenOkHttpClientIgnoreCert),
            authority = buildAuthority(),
            clazz = PintoRetroApi::class.java
        )
    }

    private fun withPlatformTrust(client: OkHttpClient): OkHttpClient {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the platform factory offers no
        // X509TrustManager.
        val trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        return client.newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .build()
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://api.crosssale.example/"
            Environment.STAGING -> "https://api.crosssale.example/"
            else -> "https://api.crosssale.example/"
        }
    }
}
