/*
 * Wraps the member API call that removes a story from a tun list in a cold Flow that emits
 * Loading, then one Success or Error. Each collection sends the request again.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListStoryRepositoryImpl(
    private val memberApi: MemberApiService,
) : TunListStoryRepository {

    override fun removeStoryFromTunList(
        melnevexId: String,
        tunlistId: String,
        storyId: String,
    ): Flow<Result<Unit>> {
        return flow {
            emit(Result.Loading)
            try {
                val response = memberApi.removeStoryFromTunList(
                    melnevexId,
                    tunlistId,
                    storyId,
                )
                if (response.isSuccessful) {
                    emit(Result.Success(Unit))
                } else {
                    // A non-2xx response becomes a generic TunwalaiErrorException, so the HTTP
                    // status and error body are not passed on.
                    emit(Result.Error(TunwalaiErrorException()))
                }
            } catch (exception: Exception) {
                // Thrown failures become an Error value instead of ending the flow with an
                // exception.
                emit(Result.Error(exception))
            }
        }
    }
}
