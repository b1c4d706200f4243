/*
 * Holds a Retrofit service for the sign-in host, kept as one shared instance that getInstance
 * creates lazily. Building the instance runs initOrReInit, which picks the host for the current
 * environment and creates the service on the default client.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

class OBAccountAPI : TunwalaiAPI {

    lateinit var apiService: OBAccountApiRetro

    companion object {

        private var _instance: OBAccountAPI? = null

        fun getInstance(): OBAccountAPI {
            // The first call creates the instance; later calls return that same one.
            _instance = _instance ?: OBAccountAPI()
            return _instance!!
        }
    }

    init {
        initOrReInit()
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://signin.example"
            // Production and staging share one host, and every other environment uses the test
            // host over http.
            Environment.STAGING -> "https://signin.example"
            else -> "http://signin-test.example"
        }
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.defaultOkHttpClient,
            buildAuthority(), OBAccountApiRetro::class.java
        )
    }

}
