/*
 * Holds the consent-check Retrofit service, built on the bearer-token client and aimed at the host
 * for the current environment.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object PDPAServiceAPI : TunwalaiAPI {

    lateinit var service: PDPAServiceApiRetro

    /**
     * No init block calls this, so service stays unset until a caller runs it; reading service
     * before then throws UninitializedPropertyAccessException.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            baseUrl = buildAuthority(),
            serviceClass = PDPAServiceApiRetro::class.java
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://consent-svc.example/"
            // Each environment has its own host, and environments other than production and
            // staging use http.
            Environment.STAGING -> "https://consent-svc-stage.example/"
            else -> "http://consent-svc-test.example/"
        }
    }

}
