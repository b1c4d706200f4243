/*
 * Sends a reordered list of tunlist entries to the member API as a cold flow that emits Loading
 * and then one Success or Error. Nothing runs until the flow is collected, and each new collection
 * repeats the request.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListSortingRepositoryImpl(private val memberApi: MemberApiService) : TunListSortingRepository {
    override suspend fun setSortedTunList(
        melnevexId: String,
        tunlistId: String,
        body: List<SortedTunListRequestModel>
    ): Flow<Result<Unit>> = flow {
        emit(Result.Loading)

        val result: Result<Unit> = try {
            val response = memberApi.setSortedTunList(melnevexId, tunlistId, body)
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                // When the response is not successful, its status and body are dropped and only a
                // bare TunwalaiErrorException is reported.
                Result.Error(TunwalaiErrorException())
            }
        } catch (exception: Exception) {
            // Exceptions thrown by the call reach the collector as an Error value rather than
            // propagating out of the flow.
            Result.Error(exception)
        }
        emit(result)
    }
}
