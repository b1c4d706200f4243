/*
 * Retrofit reads of fan board data: one topic, a profile's topics and a topic's comments, with the
 * lists paged by start and length query parameters. Paths start with a slash, so they resolve from
 * the base URL's host root. Each suspend call has a nullable result that callers must check.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.tunwalai.android.api.data.FanBoardTopicNetwork
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.fanboard.FanBoardCommentNetwork
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FanBoardService {
    /**
     * appCode a and topicId 42 give /app/a/fanboard/topic/42.
     */
    @GET("/app/{appCode}/fanboard/topic/{topicId}")
    suspend fun getTopic(
        @Path("appCode") appCode: String,
        @Path("topicId") topicId: Long,
    ): ApiResult<FanBoardTopicNetwork>?

    @GET("/app/{appCode}/fanboard/profile")
    suspend fun getTopicList(
        @Path("appCode") appCode: String,
        @Query("profileMelnevexNumericId") profileMelnevexNumericId: String,
        @Query("viewerMelnevexNumericId") viewerMelnevexNumericId: String,
        @Query("start") start: Int,
        @Query("length") length: Int,
    ): ApiResult<ItemResult<FanBoardTopicNetwork>>?

    @GET("/app/{appCode}/fanboard/topic/{topicId}/comments")
    suspend fun getTopicCommentList(
        @Path("appCode") appCode: String,
        @Path("topicId") topicId: Long,
        @Query("start") start: Int,
        @Query("length") length: Int,
    ): ApiResult<ItemResult<FanBoardCommentNetwork>>?
}
