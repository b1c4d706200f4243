/*
 * Builds a UserApiService and composes email-change verification links. initOrReInit, run by the
 * init block on first access, points the service at UserAPI's host, while this object's own
 * buildAuthority host is used only by verifyEmail. Staging and production share one verification
 * host, and any unlisted environment falls back to the develop host.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object VerfifyEmailAPI : TunwalaiAPI {
    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            okHttpClient = OkHttpClientFactory.tokenOkHttpClient,
            baseUrl = UserAPI.buildAuthority(),
            serviceClass = UserApiService::class.java,
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.DEVELOP -> "http://signin-dev.api.example"
            Environment.STAGING -> "https://account-verify.api.example"
            Environment.PRODUCTION -> "https://account-verify.api.example"
            else -> {
                "http://signin-dev.api.example"
            }
        }
    }

    /**
     * Token and country go into the query as given: for token abc and country th the result is the
     * current host followed by /email/change?token=abc&country=th.
     */
    fun verifyEmail(token: String, country: String): String {
        return buildAuthority() + "/email/change?token=$token&country=$country"
    }

    lateinit var apiService: UserApiService

    init {
        initOrReInit()
    }
}
