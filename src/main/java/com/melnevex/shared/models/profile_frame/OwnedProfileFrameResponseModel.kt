/*
 * Wraps the owned profile frames in a mutable list under items.
 */
package com.melnevex.shared.models.profile_frame

data class OwnedProfileFrameResponseModel (
    val items: MutableList<OwnedProfileFrameModel>
)
