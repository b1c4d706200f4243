/*
 * Sends a member's chosen frame and badge ids to the API and turns the outcome into a Result
 * without payload.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.asThrowable
import com.melnevex.shared.models.profile_frame.UpdateProfileFrameRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateFrameBadgeRepositoryImpl(private val memberApi: MemberApiService) : UpdateFrameBadgeRepository {

    override suspend fun execute(melnevexId: String, profileFrameId: Long?, profileBadgeId: Long?): Result<Unit> {
        // Runs on the IO dispatcher; the caller suspends until the Result returns.
        return withContext(Dispatchers.IO) {
            try {
                val response = memberApi.updateProfileFrame(melnevexId, UpdateProfileFrameRequestModel(profileFrameId, profileBadgeId))
                // A failed status does not throw, so it becomes an Error with a fixed message.
                if (response.isSuccessful) {
                    Result.Success(Unit)
                } else {
                    Result.Error(ErrorInfo.create("Cannot update profile frame/badge.").asThrowable)
                }
            } catch (ex: Exception) {
                // Thrown failures become an Error instead of propagating to the caller.
                Result.Error(ex)
            }
        }
    }

}
