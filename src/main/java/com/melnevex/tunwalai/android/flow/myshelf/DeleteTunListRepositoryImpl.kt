/*
 * Runs the tun list deletion as a cold flow, so the member API is called once each time the flow
 * is collected, and the outcome is turned into Result states.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteTunListRepositoryImpl(
    private val memberApi: MemberApiService,
) : DeleteTunListRepository {

    override suspend fun deleteTunList(
        melnevexId: String,
        tunlistId: String,
    ): Flow<Result<Unit>> {
        return flow {
            // Collectors first get Loading, then a Success or an Error.
            emit(Result.Loading)

            try {
                val response = memberApi.deleteTunlist(
                    melnevexId,
                    tunlistId,
                )
                if (response.isSuccessful) {
                    emit(Result.Success(Unit))
                } else {
                    // A response that is not successful is reported as a new
                    // TunwalaiErrorException, without the response code or body.
                    emit(Result.Error(TunwalaiErrorException()))
                }
            } catch (ex: Exception) {
                emit(Result.Error(ex))
            }
        }
    }
}
