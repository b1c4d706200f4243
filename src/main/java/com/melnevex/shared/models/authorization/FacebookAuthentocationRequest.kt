package com.melnevex.shared.models.authorization

import androidx.annotation.Keep

/**
 * Body of the Facebook sign-in request: the Facebook access token, then the Facebook user id.
 */
@Keep
data class FacebookAuthentocationRequest(
    val accessToken: String,
    val facebookId: String
)
