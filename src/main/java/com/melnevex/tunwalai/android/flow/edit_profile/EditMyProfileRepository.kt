/*
 * Contract for editing a user's profile, where each call returns a Flow of Result values for one
 * image upload or profile update, keyed by user ID.
 */
package com.melnevex.tunwalai.android.flow.edit_profile

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface EditMyProfileRepository {
    suspend fun uploadProfileImage(
        melnevexId: String,
        encodedImage: String
    ): Flow<Result<Boolean>>

    suspend fun uploadCoverImage(
        melnevexId: String,
        encodedImage: String
    ): Flow<Result<Boolean>>

    suspend fun updateProfile(
        melnevexId: String,
        model: UserProfileModel
    ): Flow<Result<Boolean>>
}
