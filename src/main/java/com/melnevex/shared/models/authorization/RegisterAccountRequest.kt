package com.melnevex.shared.models.authorization

import androidx.annotation.Keep

/**
 * Body of the sign-up request.
 */
@Keep
data class RegisterAccountRequest(
    val email: String,
    val userName: String,
    val password: String
)
