package com.melnevex.shared.models.authorization

import androidx.annotation.Keep

/**
 * Body of the e-mail sign-in request.
 */
@Keep
data class AuthenticationRequest(
    val email: String,
    val password: String
)
