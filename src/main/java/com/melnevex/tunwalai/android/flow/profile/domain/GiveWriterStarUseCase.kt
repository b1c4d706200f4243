/*
 * Sends a star award through UserApiService, from melnevexId to authorMelnevexId with the given
 * amount, and returns nothing to the caller.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiveWriterStarUseCase(
    private val service: UserApiService
) : FlowUseCase<GiveWriterStarParams, Unit>() {

    override suspend fun execute(params: GiveWriterStarParams): Unit {
        // The value from blockingGet is dropped, so the call only waits for completion, and the
        // wait runs on the IO dispatcher because it blocks.
        withContext(Dispatchers.IO) {
            service.giveAuthorStar(
                params.melnevexId,
                params.authorMelnevexId,
                params.starAmount
            ).blockingGet()
        }
    }
}
