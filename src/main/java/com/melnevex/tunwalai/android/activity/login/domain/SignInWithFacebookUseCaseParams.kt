/*
 * Bundles the Facebook authentication request with the flag passed to the API as autoConnect.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.authorization.FacebookAuthentocationRequest

data class SignInWithFacebookUseCaseParams(
    val request: FacebookAuthentocationRequest,
    val autoConnect: Boolean
)
