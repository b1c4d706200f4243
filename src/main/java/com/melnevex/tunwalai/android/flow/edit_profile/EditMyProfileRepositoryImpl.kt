/*
 * Runs profile edits against UserApiService, with each suspending call wrapped in a cold flow that
 * emits Loading and then either Success with the server's isSuccess flag or Error with the caught
 * exception. Nothing is sent until a flow is collected, and each collection repeats the request.
 */
package com.melnevex.tunwalai.android.flow.edit_profile

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.data.UpdateImageProfileRequestBody
import com.melnevex.tunwalai.android.api.data.UpdateProfileRequestBody
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EditMyProfileRepositoryImpl(private val userApi: UserApiService) : EditMyProfileRepository {
    override suspend fun uploadProfileImage(
        melnevexId: String,
        encodedImage: String
    ): Flow<Result<Boolean>> =
        flow {
            // Emitted before any network work so collectors can show progress straight away.
            emit(Result.Loading)
            try {
                val body = UpdateImageProfileRequestBody(encodedImage)
                val response = userApi.updateImageProfile(melnevexId, body)
                // Success carries the server's flag, so false here means the server declined the
                // change rather than the call failing.
                emit(Result.Success(response.data.isSuccess))
            } catch (ex: Exception) {
                // Exceptions from building the body or from the call end the flow with an Error
                // value instead of propagating to the collector.
                emit(Result.Error(ex))
            }
        }

    override suspend fun uploadCoverImage(
        melnevexId: String,
        encodedImage: String
    ): Flow<Result<Boolean>> =
        flow {
            emit(Result.Loading)
            try {
                // Cover uploads reuse the profile-image request body; only the endpoint differs.
                val body = UpdateImageProfileRequestBody(encodedImage)
                val response = userApi.updateCoverImageProfile(melnevexId, body)
                emit(Result.Success(response.data.isSuccess))
            } catch (ex: Exception) {
                emit(Result.Error(ex))
            }
        }

    override suspend fun updateProfile(
        melnevexId: String,
        model: UserProfileModel
    ): Flow<Result<Boolean>> =
        flow {
            emit(Result.Loading)
            try {
                val body = UpdateProfileRequestBody.create(model)
                val response = userApi.updateProfile(melnevexId, body)
                emit(Result.Success(response.data.isSuccess))
            } catch (ex: Exception) {
                emit(Result.Error(ex))
            }
        }
}
