/*
 * Declares Retrofit calls that log activity: story and chapter view logs, a chat-view tap log with
 * a body, and a per-user chapter read record. Every ID travels as a path segment, and only the tap
 * log returns a response.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.TapStatisticModel

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AnalyticApiRetro {
    @POST("api/story/{storyId}/viewlog")
    fun sendStoryStatistic(@Path("storyId") storyId: String): Completable

    @POST("api/chapter/{chapterId}/viewlog")
    fun sendChapterStatistic(@Path("chapterId") chapterId: String): Completable

    /**
     * Returns the raw Response rather than a Completable, so a non-success status still arrives as
     * a value and the caller must check it.
     */
    @POST("api/ChatView/{appCode}/log/{chapterId}")
    fun sendTabStatistic(
        @Path("appCode") appCode: String,
        @Path("chapterId") chapterId: String,
        @Body tapStatisticModel: TapStatisticModel
    ): Single<Response<ResponseBody>>

    @POST("app/{appCode}/user/{melnevexNumericId}/story/{storyId}/chapter/{chapterId}/read")
    fun sendReadStatistic(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Path("chapterId") chapterId: String,
    ): Completable
}
