/*
 * Describes one owned profile frame by its id, image URL, name and description.
 */
package com.melnevex.shared.models.profile_frame

data class OwnedProfileFrameModel (
    val id: Long,
    val imageUrl: String,
    val name: String,
    val description: String
)
