/*
 * Sends tap, read, story and chapter statistics to an analytics host picked per environment,
 * through a Retrofit service built when the object is first used. Only the tap call reports back
 * through a callback. The other three are fire-and-forget: they run on the IO scheduler with no
 * observer, so their results are dropped.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.TapStatisticModel
import com.melnevex.tunwalai.android.api.apiretro.AnalyticApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.ResponseBody
import retrofit2.Response

object AnalyticApi : TunwalaiAPI {

    lateinit var service: AnalyticApiRetro

    init {
        initOrReInit()
    }


    /**
     * Reassigns the shared service, so call it again after the environment changes.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            AnalyticApiRetro::class.java
        )
    }

    override fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://analytics.example/"
            Environment.STAGING -> "https://analytics-staging.example/"
            else -> "https://analytics-dev.example/"
        }
    }

    fun sendTabStatistic(chapterId: String, tapStatisticsModel: TapStatisticModel, callback: IRequestListener<Response<ResponseBody>>) {
        // The fixed app code goes first in the call. The path template string is handed to the
        // observer along with the callback, and the raw Response is passed back so the caller can
        // read status and body.
        service.sendTabStatistic("TUNWALAI_222", chapterId, tapStatisticsModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver<Response<ResponseBody>>("api/ChatView/{appCode}/log/{chapterId}", callback))
    }

    fun sendReadStatistic(token: String?, storyId: String, chapterId: String) {
        // A null token returns before any request is built, so nothing is sent.
        token ?: return
        service.sendReadStatistic("TUNWALAI_222", token, storyId, chapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler()).subscribe()
    }

    fun sendStoryStatistic(storyId: String) {
        service.sendStoryStatistic(storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler()).subscribe()
    }

    fun sendChapterStatistic(chapterId: String) {
        service.sendChapterStatistic(chapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler()).subscribe()
    }
}
