/*
 * Carries the frame id and badge id to set, and either may be null.
 */
package com.melnevex.shared.models.profile_frame

data class UpdateProfileFrameRequestModel (
    val profileFrameId: Long?,
    val profileBadgeId: Long?
)
