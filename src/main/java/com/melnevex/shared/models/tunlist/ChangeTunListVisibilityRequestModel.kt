/*
 * Request body carrying only the numeric visibility id to apply.
 */
package com.melnevex.shared.models.tunlist

data class ChangeTunListVisibilityRequestModel(
    val visibilityId: Int
)
