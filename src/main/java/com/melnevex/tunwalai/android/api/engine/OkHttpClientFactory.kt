/*
 * Builds OkHttpClient variants for the app's API services, each derived from a freshly built
 * default client that carries logging, header and timeout interceptors and 30-second timeouts.
 * Getters build a new client on every access rather than caching one, so callers should keep the
 * client they receive. Variants append their own header interceptor, and usually an authenticator,
 * after the default interceptors, so those run later in the chain. Bearer-token variants add a 10
 * MiB disk cache in the app cache directory when one is available, and the certificate variants
 * install a custom trust manager through configureToIgnoreCertificate.
 */
package com.melnevex.tunwalai.android.api.engine

import android.content.Context
import com.melnevex.tunwalai.android.api.authenticator.BearerTokenAuthenticator
import com.melnevex.tunwalai.android.api.authenticator.TokenAuthenticator
import com.melnevex.tunwalai.android.api.interceptor.BearerTokenHeaderInterceptor
import com.melnevex.tunwalai.android.api.interceptor.CoinHeaderInterceptor
import com.melnevex.tunwalai.android.api.interceptor.MelnevexHeaderInterceptor
import com.melnevex.tunwalai.android.api.interceptor.TimeoutInterceptor
import com.melnevex.tunwalai.android.api.interceptor.TokenHeaderInterceptor
import com.melnevex.tunwalai.android.manager.Contextor
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object OkHttpClientFactory {
    // -Dtunwalai.backend=http://HOST:PORT sends every request to that server instead,
    // naming the host it was meant for in X-Original-Host.
    val backendInterceptor: Interceptor?
        get() = System.getProperty("tunwalai.backend")?.toHttpUrlOrNull()?.let { backend ->
            Interceptor { chain ->
                val request = chain.request()
                // Only scheme, host and port are swapped, so path and query survive. For example,
                // with a backend on port 8080, a request to the API host on 443 goes to the
                // backend host on 8080 with the same path, and header() replaces any
                // X-Original-Host already present. The system property is read on each access, so
                // the getter yields null when it is unset or does not parse as a URL.
                chain.proceed(request.newBuilder()
                        .url(request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build())
                        .header("X-Original-Host", request.url.host)
                        .build())
            }
        }

    /**
     * Each access yields a new client. The logging interceptor is attached but set to NONE, so it
     * records nothing, and cache(null) leaves this base client without a disk cache.
     */
    val defaultOkHttpClient: OkHttpClient
        get() {
            val okHttpBuilder = OkHttpClient.Builder()
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

            // Application interceptors run in the order they are added, so adding this one first
            // lets every later interceptor see the rewritten URL.
            backendInterceptor?.let { okHttpBuilder.addInterceptor(it) }

            val okHttpClient = okHttpBuilder
                    .addNetworkInterceptor(loggingInterceptor)
                    .addInterceptor(MelnevexHeaderInterceptor.create())
                    .addInterceptor(TimeoutInterceptor())
                    .cache(null)

            return okHttpClient.connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
        }

    /**
     * The coin header interceptor is appended after the default ones, so it runs after them on
     * each request.
     */
    val coinOkHttpClient: OkHttpClient
        get() {
            return defaultOkHttpClient.newBuilder()
                    .addInterceptor(CoinHeaderInterceptor.create())
                    .build()
        }

    /**
     * Same as coinOkHttpClient, but with the socket factory, trust manager and hostname verifier
     * set by configureToIgnoreCertificate.
     */
    val coinOkHttpClientIgnoreCert: OkHttpClient
        get() {
            val builder = configureToIgnoreCertificate(defaultOkHttpClient.newBuilder())
            return builder
                    .addInterceptor(CoinHeaderInterceptor.create())
                    .build()
        }

    val bearerTokenOkHttpClient: OkHttpClient
        get() {
            // Reading the property into a local builds the default client once in this getter
            // instead of on each use.
            val defaultOkHttpClient = defaultOkHttpClient

            var cache: Cache? = null
            val cacheDirectory = cacheDir
            if (cacheDirectory != null) {
                // 10 * 1024 * 1024 = 10,485,760 bytes. When no cache directory is available, cache
                // stays null and the client runs uncached.
                val cacheSize = 10 * 1024 * 1024L // 10 MiB
                cache = Cache(cacheDirectory, cacheSize)
            }

            // OkHttp calls the authenticator when a response is 401, so the bearer authenticator
            // gets a chance to supply credentials and retry the request.
            return defaultOkHttpClient.newBuilder()
                    .addInterceptor(BearerTokenHeaderInterceptor.create())
                    .authenticator(BearerTokenAuthenticator())
                    .cache(cache)
                    .build()
        }

    val cacheDir: File?
        get() {
            // Depends on the global context holder being set before this getter is read.
            val context = Contextor.instance.context
            return context.cacheDir
        }

    fun getContextCacheDir(context: Context): File? {
        return context.cacheDir
    }

    /**
     * Builds the same client as bearerTokenOkHttpClient but takes the cache directory from the
     * caller's context rather than the global holder.
     */
    fun contextBearerTokenOkHttpClientWithToken(context: Context): OkHttpClient {
        val defaultOkHttpClient = defaultOkHttpClient
        var cache: Cache? = null
        val cacheDirectory = getContextCacheDir(context)
        if (cacheDirectory != null) {
            val cacheSize = 10 * 1024 * 1024L // 10 MiB
            cache = Cache(cacheDirectory, cacheSize)
        }
        return defaultOkHttpClient.newBuilder()
                .addInterceptor(BearerTokenHeaderInterceptor.create())
                .authenticator(BearerTokenAuthenticator())
                .cache(cache)
                .build()
    }

    /**
     * Combines the bearer-token setup, including the same optional 10 MiB cache, with the trust
     * setup from configureToIgnoreCertificate.
     */
    val bearerTokenOkHttpClientIgnoreCert: OkHttpClient
        get() {
            val builder = configureToIgnoreCertificate(defaultOkHttpClient.newBuilder())

            var cache: Cache? = null
            val cacheDirectory = cacheDir
            if (cacheDirectory != null) {
                val cacheSize = 10 * 1024 * 1024L // 10 MiB
                cache = Cache(cacheDirectory, cacheSize)
            }

            return builder
                    .addInterceptor(BearerTokenHeaderInterceptor.create())
                    .authenticator(BearerTokenAuthenticator())
                    .cache(cache)
                    .build()
        }

    fun configureToIgnoreCertificate(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        try {
            // init(null) loads the platform's default trusted certificates. first() throws if no
            // X509TrustManager exists, and the catch below then returns the builder unchanged.
            val defaultTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
            val trustAllCerts = arrayOf<X509TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {

                }

                // Server chains are passed to the platform default trust manager, which throws for
                // chains it does not trust and so rejects the connection.
                override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                    defaultTrustManager.checkServerTrusted(chain, authType)
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    // A size-zero Array never runs its initializer, so this always returns an
                    // empty array.
                    return Array(0) {
                        X509Certificate::class.java.newInstance()
                    }
                }
            })

            // Create an ssl socket factory with our trust manager
            val trustManager = trustAllCerts[0]
            val sslContext = SSLContext.getInstance("SSL")
            // Null key managers mean no client certificate is offered, and only the trust manager
            // above decides whether server chains are accepted.
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            builder.sslSocketFactory(sslSocketFactory, trustManager)
            // Hostname checks go to the platform's default verifier, so results match what
            // HttpsURLConnection would decide.
            builder.hostnameVerifier(object : HostnameVerifier {
                override fun verify(hostname: String?, session: SSLSession?): Boolean {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                }
            })
        } catch (e: Exception) {

        }

        return builder
    }

    /**
     * Uses the token header interceptor and token authenticator instead of the bearer pair, and it
     * has no disk cache because the base client's cache is null.
     */
    val tokenOkHttpClient: OkHttpClient
        get() {
            return defaultOkHttpClient.newBuilder()
                    .addInterceptor(TokenHeaderInterceptor.create())
                    .authenticator(TokenAuthenticator())
                    .build()
        }

    /**
     * Uses the bearer interceptor and authenticator but no cache, and it turns off OkHttp's
     * automatic retry after connectivity failures, so such a failure reaches the caller instead of
     * triggering a silent resend.
     */
    val impressionOkHttpClient: OkHttpClient
        get() {
            return defaultOkHttpClient.newBuilder()
                    .addInterceptor(BearerTokenHeaderInterceptor.create())
                    .authenticator(BearerTokenAuthenticator())
                    .retryOnConnectionFailure(false)
                    .build()
        }
}
