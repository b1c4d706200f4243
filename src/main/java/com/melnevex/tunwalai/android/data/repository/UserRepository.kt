/*
 * Read-only view of the current user's id, refresh token and authorization state.
 */
package com.melnevex.tunwalai.android.data.repository

interface UserRepository {
    val melnevexNumericId: Int
    val refreshToken: String
    val isAuthorized: Boolean
}
