/*
 * Inputs for GetProfileSummaryUseCase: profile, optional stat id and an ownership flag.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.UserProfileModel

data class GetProfileSummaryParams(
    val profile: UserProfileModel,
    val profileId: String?,
    val isOwner : Boolean
)
