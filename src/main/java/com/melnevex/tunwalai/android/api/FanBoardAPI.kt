/*
 * These top-level factory functions build FanBoard user and library services on
 * OkHttpClientFactory.tokenOkHttpClient. Each call reads the AppConfig environment at that moment
 * to pick the host, so a call made after an environment switch gets the matching host.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.FanBoardService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * DEVELOP and STAGING have their own http hosts; PRODUCTION and any other environment fall to the
 * else branch.
 */
fun FanBoardUserService(): FanBoardUserService = HttpManager.createHttpService(OkHttpClientFactory.tokenOkHttpClient, when (AppConfig.getInstance().environment) {
    Environment.DEVELOP -> "http://members-dev.example"
    Environment.STAGING -> "http://members-staging.example"
    else -> "https://members.example"
}, FanBoardUserService::class.java)

fun FanBoardService(): FanBoardService = HttpManager.createHttpService(OkHttpClientFactory.tokenOkHttpClient, when (AppConfig.getInstance().environment) {
    Environment.DEVELOP -> "http://library-dev.example"
    Environment.STAGING -> "http://library-staging.example"
    else -> "https://library.example"
}, FanBoardService::class.java)
