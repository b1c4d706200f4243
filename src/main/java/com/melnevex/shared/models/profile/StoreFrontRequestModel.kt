/*
 * Carries an optional member id, which is null unless a caller supplies one.
 */
package com.melnevex.shared.models.profile

data class StoreFrontRequestModel(
    val memberId: String? = null
)
