package com.melnevex.shared.models.authorization

import androidx.annotation.Keep

/**
 * Body of the token refresh request.
 */
@Keep
data class RefreshTokenRequest(
    val refreshToken: String
)
