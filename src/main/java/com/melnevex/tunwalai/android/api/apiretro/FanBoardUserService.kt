/*
 * Retrofit declarations for actions under a user's fan board path: comment permission, topic
 * creation, deletion and hiding, comment editing and deletion, board status and a block list.
 * Every path starts with a slash, so Retrofit resolves it from the base URL's host root. Each call
 * suspends, and a non-2xx response makes Retrofit throw instead of returning.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultValueModel
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.api.data.fanboard.FanBoardCommentNetwork
import com.melnevex.tunwalai.android.flow.fanboard.data.UpdateUserStatusBody
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.EditFanBoardCommentBody
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FanBoardUserService {
    /**
     * userId goes in as a string and ownerId as a Long, e.g. u1 and 7 give
     * /app/{appCode}/user/u1/fanboard/7/allowcomment.
     */
    @GET("/app/{appCode}/user/{userId}/fanboard/{ownerId}/allowcomment")
    suspend fun checkAllowComment(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("ownerId") ownerId: Long,
    ): ApiResult<DefaultValueModel>

    @POST("/app/{appCode}/user/{userId}/fanboard/topic/create")
    suspend fun createTopic(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Body data: CreateFanBoardTopicBody,
    ): ApiResult<FanBoardCommentNetwork>

    /**
     * Deletion is a POST with the action as the last segment, not the DELETE verb; deleteComment
     * below does the same with a comment id.
     */
    @POST("/app/{appCode}/user/{userId}/fanboard/topic/{topicId}/delete")
    suspend fun deleteTopic(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("topicId") topicId: Long,
    ): ApiResult<DefaultValueModel>

    @POST("/app/{appCode}/user/{userId}/fanboard/comment/{commentId}/delete")
    suspend fun deleteComment(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("commentId") commentId: Long,
    ): ApiResult<DefaultValueModel>

    @POST("/app/{appCode}/user/{userId}/fanboard/comment/{commentId}/edit")
    suspend fun editComment(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("commentId") commentId: Long,
        @Body data: EditFanBoardCommentBody,
    ): ApiResult<FanBoardCommentNetwork>

    /**
     * status is written as a decimal segment, e.g. topicId 42 and status 1 give
     * .../fanboard/topic/42/hidden/1.
     */
    @POST("/app/{appCode}/user/{userId}/fanboard/topic/{topicId}/hidden/{status}")
    suspend fun updateFanBoardTopicStatus(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("topicId") topicId: Long,
        @Path("status") status: Int,
    ): ApiResult<DefaultValueModel>

    @POST("/app/{appCode}/user/{userId}/fanboard/status/{status}")
    suspend fun updateFanBoardStatus(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("status") status: Int,
    ): ApiResult<DefaultValueModel>

    /**
     * start 0 and length 20 append ?start=0&length=20; unlike the other calls here, the result
     * type is nullable.
     */
    @GET("/app/{appCode}/user/{userId}/fanboard/blocklist")
    suspend fun getUserBlockList(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Query("start") start: Int,
        @Query("length") length: Int,
    ): ApiResult<ItemResult<BlockUserNetwork>>?

    @POST("/app/{appCode}/user/{userId}/fanboard/blocklist/status/0")
    suspend fun unblockUser(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Body profileMelnevexNumericId: UpdateUserStatusBody,
    )

    /**
     * blockUser and unblockUser differ only in the fixed status segment, 1 here and 0 above; both
     * return Unit, so they report only a normal return or a thrown failure.
     */
    @POST("/app/{appCode}/user/{userId}/fanboard/blocklist/status/1")
    suspend fun blockUser(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Body profileMelnevexNumericId: UpdateUserStatusBody,
    )
}
