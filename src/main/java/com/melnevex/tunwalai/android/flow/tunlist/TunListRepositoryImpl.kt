/*
 * Carries out the tunlist like, unlike, favorite and unfavorite actions by calling
 * MemberApiService, each inside a cold flow that runs only when collected and repeats the request
 * on every collection. Each flow emits Loading, then exactly one Success or Error. An unsuccessful
 * response becomes a generic TunwalaiErrorException, and a thrown exception is emitted as the
 * error.
 */
package com.melnevex.tunwalai.android.flow.tunlist

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListRepositoryImpl(
    private val memberApi: MemberApiService
) : TunListRepository {

    override suspend fun likeTunList(
        melnevexId: String,
        tunlistId: String
    ): Flow<Result<Unit>> = flow {
        // Loading is emitted before the request starts, so collectors can show progress before any
        // outcome arrives.
        emit(Result.Loading)
        try {
            // Only this call uses named arguments, passing melnevexId as the API's
            // melnevexNumericId parameter.
            val response = memberApi.likeTunList(
                melnevexNumericId = melnevexId,
                tunlistId = tunlistId
            )
            if (response.isSuccessful) {
                emit(Result.Success(data = Unit))
            } else {
                // The status code and body are dropped here, so a 404 and a 500 reach the caller
                // as the same error.
                emit(Result.Error(throwable = TunwalaiErrorException()))
            }
        } catch (ex: Exception) {
            // Exceptions thrown by the call, such as network failures, end the flow with an Error
            // value instead of an exception.
            emit(Result.Error(throwable = ex))
        }
    }

    override suspend fun unlikeTunList(
        melnevexId: String,
        tunlistId: String
    ): Flow<Result<Unit>> = flow {
        emit(Result.Loading)
        try {
            // The arguments are positional, so their order must match the MemberApiService
            // method's parameter order.
            val response = memberApi.unlikeTunList(melnevexId, tunlistId)
            if (response.isSuccessful) {
                emit(Result.Success(data = Unit))
            } else {
                emit(Result.Error(throwable = TunwalaiErrorException()))
            }
        } catch (ex: Exception) {
            emit(Result.Error(throwable = ex))
        }
    }

    override suspend fun addTunListToFavorite(
        melnevexId: String,
        tunlistId: String
    ): Flow<Result<Unit>> = flow {
        emit(Result.Loading)
        try {
            val response = memberApi.addTunListToFavorite(melnevexId, tunlistId)
            if (response.isSuccessful) {
                emit(Result.Success(data = Unit))
            } else {
                emit(Result.Error(throwable = TunwalaiErrorException()))
            }
        } catch (ex: Exception) {
            emit(Result.Error(throwable = ex))
        }
    }

    override suspend fun removeTunListFromFavorite(
        melnevexId: String,
        tunlistId: String
    ): Flow<Result<Unit>> = flow {
        emit(Result.Loading)
        try {
            val response = memberApi.removeTunListFromFavorite(melnevexId, tunlistId)
            if (response.isSuccessful) {
                emit(Result.Success(data = Unit))
            } else {
                emit(Result.Error(throwable = TunwalaiErrorException()))
            }
        } catch (ex: Exception) {
            emit(Result.Error(throwable = ex))
        }
    }
}
