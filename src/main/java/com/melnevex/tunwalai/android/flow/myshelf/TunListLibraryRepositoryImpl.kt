/*
 * Wraps the member API calls for a user's tun list library as flows of Result, each emitting
 * Loading first and then either Success or Error. Fetching returns only the items inside the
 * response's data. Changing visibility sends the visibility's value in a request body and turns an
 * unsuccessful HTTP response into an error carrying the extracted message. Exceptions thrown by
 * either call are emitted as Error instead of propagating to the collector.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.ChangeTunListVisibilityRequestModel
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.getErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TunListLibraryRepositoryImpl(
    private val memberApi: MemberApiService
) : TunListLibraryRepository {

    /**
     * Built with flow, so the request runs only when a collector starts, and runs again for each
     * new collector.
     */
    override suspend fun getTunListLibrary(melnevexId: String): Flow<Result<List<TunListLibraryResponseModel>>> = flow {
        emit(Result.Loading)
        try {
            val response = memberApi.getTunListLibrary(melnevexId)
            emit(Result.Success(response.data.items))
        } catch (ex: Exception) {
            emit(Result.Error(ex))
        }
    }

    override suspend fun changeTunListVisibility(
        melnevexId: String,
        tunlistId: String,
        visibility: TunListVisibility
    ): Flow<Result<Unit>> = flow {
        emit(Result.Loading)
        try {
            val requestModel = ChangeTunListVisibilityRequestModel(visibilityId = visibility.value)
            val response = memberApi.changeTunListVisibility(
                melnevexNumericId = melnevexId,
                melnevexNumericIdOther = tunlistId,
                body = requestModel
            )
            // An unsuccessful status comes back as a normal response rather than an exception, so
            // it is checked here.
            if (response.isSuccessful) {
                emit(Result.Success(Unit))
            } else {
                val errorMessage = response.getErrorMessage()
                emit(Result.Error(TunwalaiErrorException(errorMessage)))
            }
        } catch (ex: Exception) {
            emit(Result.Error(ex))
        }
    }
}
