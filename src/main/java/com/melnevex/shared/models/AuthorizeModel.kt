/*
 * Holds authorization tokens and expiry; @JvmOverloads lets Java callers omit trailing fields,
 * each defaulting to an empty string.
 */
package com.melnevex.shared.models

class AuthorizeModel @JvmOverloads constructor(
    val melnevexNumericId: String = "",
    val accessToken: String = "",
    val accessTokenExpiresDate: String = "",
    val refreshToken: String = "",
    val meAccessToken: String = ""

)
