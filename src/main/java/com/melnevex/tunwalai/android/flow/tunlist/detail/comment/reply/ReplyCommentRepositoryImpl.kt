/*
 * Reads replies through the catalog API and posts them through two other services: the member API
 * for generic replies and the user API for story and chapter replies. Each submit method returns a
 * cold flow, so no request is sent until the flow is collected. Collecting it emits Loading,
 * passes the message through Util.htmlInjection, makes one request and then emits Success or
 * Error. Generic replies send a TunListCommentRequestModel that includes the device IP address,
 * while story and chapter replies send a SubmitCommentRequestBody with only a name and a message.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListCommentRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReplyCommentRepositoryImpl(
    private val catalogApi: CatalogV2ApiRetro,
    private val memberApi: MemberApiService,
    private val userApi: UserApiService
) : ReplyCommentRepository {
    override suspend fun getReplyComment(
        id: String,
        page: Int,
        pageSize: Int
    ): ApiResult<PagedTunListModel<PagedReplyResponseModel>> {
        // The !! throws a NullPointerException if the API returns null, and that exception reaches
        // the caller; the submit methods catch their errors and emit them instead.
        return catalogApi.getReplyComment(id, page, pageSize)!!
    }

    override suspend fun submitReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String
    ): Flow<Result<Unit>> {
        return flow {
            // Loading is emitted before any work starts, so a collector can show progress before
            // the network call.
            emit(Result.Loading)
            try {
                val cleanMessage = Util.htmlInjection(message)
                // The IP lookup is inside the try, so if it fails the flow emits an Error and no
                // request is sent.
                val ipAddress = NetworkUtils.getIpAddress()

                val submitData = TunListCommentRequestModel(
                    commentName = displayName,
                    message = cleanMessage,
                    commentIp = ipAddress
                )
                val response = memberApi.submitReplyComment(melnevexId, commentId, submitData)
                // A non-2xx response does not throw, so it is turned into a generic
                // TunwalaiErrorException, and the server's error body is dropped.
                if (response.isSuccessful) {
                    emit(Result.Success(Unit))
                } else {
                    emit(Result.Error(TunwalaiErrorException()))
                }
            } catch (e: Exception) {
                // Any exception from cleaning the message, building the body or the call becomes
                // one Error, so a collector sees exactly Loading followed by one final Success or
                // Error.
                emit(Result.Error(e))
            }
        }
    }

    override suspend fun submitStoryReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String
    ): Flow<Result<Unit>> {
        return flow {
            emit(Result.Loading)
            try {
                val cleanMessage = Util.htmlInjection(message)
                // Unlike the generic reply, this body carries no IP address.
                val submitData = SubmitCommentRequestBody(
                    name = displayName,
                    message = cleanMessage
                )
                val response = userApi.submitStoryReplyComment(melnevexId, commentId, submitData)
                if (response.isSuccessful) {
                    emit(Result.Success(Unit))
                } else {
                    emit(Result.Error(TunwalaiErrorException()))
                }
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }
    }

    override suspend fun submitChapterReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String
    ): Flow<Result<Unit>> {
        return flow {
            emit(Result.Loading)
            try {
                val cleanMessage = Util.htmlInjection(message)
                val submitData = SubmitCommentRequestBody(
                    name = displayName,
                    message = cleanMessage
                )
                // Apart from the endpoint on userApi, this follows the same steps as the story
                // reply above.
                val response = userApi.submitChapterReplyComment(melnevexId, commentId, submitData)
                if (response.isSuccessful) {
                    emit(Result.Success(Unit))
                } else {
                    emit(Result.Error(TunwalaiErrorException()))
                }
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }
    }
}
