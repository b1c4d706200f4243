/*
 * Loads paged tunlist comments through the catalog API and submits new comments through the member
 * API. Submission is a cold flow that emits Loading first, then exactly one Success or Error. The
 * submitted request carries the sanitised message and the device IP address. A non-successful HTTP
 * status and any thrown exception both end as Result.Error, so collectors never see the exception
 * thrown.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListCommentRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.Util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListCommentRepositoryImpl constructor(private val catalogApi: CatalogV2ApiRetro, private val memberApi: MemberApiService) :
    TunListCommentRepository {
    override suspend fun getCommentTunList(
        tunlistId: String, page: Int, limit: Int
    ): ApiResult<PagedTunListModel<PagedCommentResponseModel>> {
        // A null return from the API call throws NullPointerException to the caller here rather
        // than producing an ApiResult.
        return catalogApi.getTunListComments(tunlistId, page, limit)!!
    }

    override suspend fun submitTunListComment(
        melnevexId: String,
        tunlistId: String,
        commentName: String,
        message: String
    ): Flow<Result<Unit>> = flow{
        // Loading comes first so the UI can show progress before the network call starts.
        emit(Result.Loading)
        try {
            // The message is sanitised before it is sent
            val request = TunListCommentRequestModel(
                commentName = commentName,
                message = Util.htmlInjection(message),
                commentIp = NetworkUtils.getIpAddress()
            )

            // Exceptions from this call or from building the request above, including the IP
            // lookup, are caught below and emitted as errors.
            val response = memberApi.submitTunListComment(
                melnevexNumericId = melnevexId,
                tunlistId = tunlistId,
                commentRequestModel = request
            )

            if (response.isSuccessful){
                emit(Result.Success(Unit))
            }else{
                // A failed response has no exception of its own, so a generic one stands in as the
                // error cause.
                emit(Result.Error(TunwalaiErrorException()))
            }
        }catch (ex : Exception){
            emit(Result.Error(ex))
        }
    }

}
