/*
 * Loads a member's owned badges as a flow: Loading first, then Success with the server's list or
 * Error with the caught exception.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OwnedProfileBadgeRepositoryImpl(private val memberApi: MemberApiService) : OwnedProfileBadgeRepository {

    override suspend fun execute(melnevexId: String): Flow<Result<MutableList<OwnedProfileFrameModel>>> = flow {
        emit(Result.Loading)
        val items = try {
            val response = memberApi.getOwnedProfileBadgeList(melnevexId)
            val data = response.data
            // Empty entry placed at the top of the list
            val defaultBadge = OwnedProfileFrameModel(id = 0, imageUrl = "", name = "", description = "")
            // Inserts into the response's own list, so an empty server list becomes a one-item
            // list.
            data.items.add(0, defaultBadge)
            data.items
        } catch (ex: Exception) {
            emit(Result.Error(ex))
            // Ends the flow here so Success never follows Error.
            return@flow
        }
        emit(Result.Success(items))
    }

}
