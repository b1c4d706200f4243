/*
 * Keeps one Retrofit UserApiService for the user host as a singleton. The init block runs
 * initOrReInit on first access to the object, building the service from the token client and the
 * host that buildAuthority picks for the environment in AppConfig. Calling initOrReInit again
 * replaces the service, so an environment change applies only after that call.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object UserAPI : TunwalaiAPI {
    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            okHttpClient = OkHttpClientFactory.tokenOkHttpClient,
            baseUrl = buildAuthority(),
            serviceClass = UserApiService::class.java,
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.DEVELOP -> "http://user-dev.api.example"
            Environment.STAGING -> "http://user-staging.api.example"
            Environment.PRODUCTION -> "https://user.api.example"
            else -> {
                "http://user-dev.api.example"
            }
        }
    }

    lateinit var apiService: UserApiService

    /**
     * Renamed on the JVM because the lateinit property already generates a getApiService getter
     * with the same signature.
     */
    @JvmName("apiServiceValue")
    fun getApiService(): UserApiService = apiService

    init {
        initOrReInit()
    }
}
