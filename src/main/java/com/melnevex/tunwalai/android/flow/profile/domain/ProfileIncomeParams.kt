/*
 * Groups a user profile with its writer status into one input value.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.UserProfileModel

data class ProfileIncomeParams(
    val profile: UserProfileModel,
    val writerStatus: SupportWriterStatusModel
)
