/*
 * Groups the two ids and the star count that GiveWriterStarUseCase passes to the API.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

data class GiveWriterStarParams(
    val melnevexId: String,
    val authorMelnevexId: String,
    val starAmount: Int
)
