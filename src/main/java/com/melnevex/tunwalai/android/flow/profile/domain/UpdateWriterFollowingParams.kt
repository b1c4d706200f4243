/*
 * Inputs for a follow toggle: the user, the author and the current following state.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

data class UpdateWriterFollowingParams(
    val melnevexId: String,
    val authorMelnevexId: String,
    val isFollowing: Boolean
)
