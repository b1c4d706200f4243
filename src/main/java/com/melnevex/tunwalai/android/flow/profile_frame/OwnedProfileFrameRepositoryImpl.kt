/*
 * Loads a member's owned frames as a flow: Loading first, then one final emission chosen by the
 * try expression below.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OwnedProfileFrameRepositoryImpl(private val memberApi: MemberApiService) : OwnedProfileFrameRepository {

    override suspend fun execute(melnevexId: String): Flow<Result<MutableList<OwnedProfileFrameModel>>> = flow {
        emit(Result.Loading)
        // Either branch yields a value, so exactly one result is emitted after Loading.
        val result: Result<MutableList<OwnedProfileFrameModel>> = try {
            val response = memberApi.getOwnedProfileFrameList(melnevexId)
            val data = response.data
            // Empty entry placed at the top of the list
            val defaultFrame = OwnedProfileFrameModel(id = 0, imageUrl = "", name = "", description = "")
            // Mutates the response list in place, so a server list [A, B] becomes [blank, A, B]
            // with the blank at index 0.
            data.items.add(0, defaultFrame)
            Result.Success(data.items)
        } catch (ex: Exception) {
            Result.Error(ex)
        }
        emit(result)
    }

}
