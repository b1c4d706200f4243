/*
 * Fetches which chapters of a story a member may read, through a Retrofit service aimed at the
 * host that matches the app environment. The shared apiService is built when the object is first
 * touched, and initOrReInit rebuilds it. memberApiWithContext instead builds a fresh service on
 * each call, using a client made from the given context. getReadingAccess merges the server's
 * permanent and temporary chapter lists into one map keyed by chapter id.
 */
package com.melnevex.tunwalai.android.api

import android.content.Context
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single

object MemberAPI : TunwalaiAPI {

    lateinit var apiService: MemberApiService

    /**
     * The JVM name avoids a clash with the getter Kotlin generates for the apiService property.
     */
    @JvmName("apiServiceValue")
    fun getApiService(): MemberApiService = apiService

    init {
        // This runs on first access to the object, so apiService is set before any method reads
        // it.
        initOrReInit()
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://reader-access.example/"
            Environment.STAGING -> "https://reader-access-stage.example/"
            else -> {
                "https://reader-access-test.example/"
            }
        }
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(), MemberApiService::class.java, true
        )
    }

    fun memberApiWithContext(context: Context): MemberApiService {
        return HttpManager.createHttpService(
            OkHttpClientFactory.contextBearerTokenOkHttpClientWithToken(context),
            buildAuthority(),
            MemberApiService::class.java
        )
    }

    fun getReadingAccess(
        melnevexId: String,
        storyId: String
    ): Single<Map<String, ReadingAccessInfo>> {
        return apiService.getReadAccessPermission(
            userId = melnevexId,
            storyId = storyId
        ).map {
            // Permanent entries go in first and temporary ones after, so a chapter found in both
            // lists ends up as Temporary; e.g. permanent [5] with temporary [(5, 120s), (7, 0s)]
            // gives {"5": Temporary(5, 120)}, and 7 is dropped.
            val result = HashMap<String, ReadingAccessInfo>()
            val permanentAccessChapterIds = it.data.permanentAccessChapters
            val tempAccessChapterIds = it.data.tempAccessChapters
            result.putAll(permanentAccessChapterIds.map { it.toString() to ReadingAccessInfo.Permanent(it) })
            // Only temporary access that still has time left
            result.putAll(
                tempAccessChapterIds.asSequence()
                    .filter { it.intervalAvailableUntilSeconds > 0 }
                    .map {
                        it.chapterId.toString() to ReadingAccessInfo.Temporary(
                            it.chapterId,
                            it.intervalAvailableUntilSeconds
                        )
                    }
            )
            result
        }
    }


}
