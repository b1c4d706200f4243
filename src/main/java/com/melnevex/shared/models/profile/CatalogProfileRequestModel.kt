/*
 * Carries the member ID needed to request a catalog profile.
 */
package com.melnevex.shared.models.profile

data class CatalogProfileRequestModel (
    val memberId: String
)
