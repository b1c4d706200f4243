/*
 * Provides the catalog v2 Retrofit service as a singleton. getStoryDescription fetches a story's
 * about content and returns it either as parsed segments or as raw HTML text, depending on the
 * response's content type.
 */
package com.melnevex.tunwalai.android.api

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.v2.story.StoryDescriptionNetwork
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single

object CatalogV2API : TunwalaiAPI {

    lateinit var apiService: CatalogV2ApiRetro

    @JvmName("apiServiceValue")
    fun getApiService(): CatalogV2ApiRetro = apiService

    init {
        initOrReInit()
    }


    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.tokenOkHttpClient,
            buildAuthority(),
            CatalogV2ApiRetro::class.java
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.STAGING -> "https://catalog-v2-staging.example/"
            Environment.PRODUCTION -> "https://catalog-v2.example/"
            else -> "http://catalog-v2-dev.example/"
        }
    }

    fun getStoryDescription(storyId: String): Single<StoryDescriptionNetwork> {

        // fromCallable runs the blocking execute() on whatever thread the caller subscribes on.
        // Nothing here moves it off that thread.
        return Single.fromCallable {
            val response = apiService.getAboutStoryDetail(storyId).execute()
            // The body can only be read once, so keep its text
            val bodyString = if (response.code() == 200) response.body()?.string() else null
            // A status other than 200, or a missing body, falls through to the default
            // StoryDescriptionNetwork(). For example, a 404 never reaches parsing.
            if (bodyString != null) {
                // Only the media subtype is checked. application/json goes to segment parsing,
                // while text/html or any other subtype keeps the text as htmlContent.
                return@fromCallable when (response.body()?.contentType()?.subtype) {
                    "json" -> {
                        val listType = object : TypeToken<List<GodSegmentInfo?>?>() {}.type
                        // Segments are decoded with SegmentTypeAdapterFactory registered. If
                        // fromJson throws on a malformed body, fromCallable turns the exception
                        // into an error from the Single.
                        val gson = GsonBuilder().registerTypeAdapterFactory(SegmentTypeAdapterFactory()).create()
                        val segments = gson.fromJson<List<GodSegmentInfo>>(bodyString, listType)
                        StoryDescriptionNetwork(segments = segments)
                    }
                    else -> StoryDescriptionNetwork(htmlContent = bodyString)
                }
            }
            StoryDescriptionNetwork()
        }
    }
}
