/*
 * Toggles whether one user follows an author through the user API service. It picks follow or
 * unfollow from the current state and returns the resulting state.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.annotation.SuppressLint

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateWriterFollowingUseCase(
    private val service: UserApiService,
) : FlowUseCase<UpdateWriterFollowingParams, Boolean>() {

    // The result is the following state after the request: unfollowing returns the negated success flag
    @SuppressLint("CheckResult")
    override suspend fun execute(params: UpdateWriterFollowingParams) = withContext(Dispatchers.IO) {
        // isFollowing is the state before the call, so true sends an unfollow and false sends a
        // follow. A follow that does not succeed therefore yields false.
        if (params.isFollowing) {
            return@withContext !service.unfollowAuthorWithMelnevexId(
                userId = params.melnevexId,
                authorId = params.authorMelnevexId
            ).blockingGet().data.isSuccess
        } else {
            return@withContext service.followAuthorWithMelnevexId(
                userId = params.melnevexId,
                authorId = params.authorMelnevexId
            ).blockingGet().data.isSuccess
        }
    }

}
