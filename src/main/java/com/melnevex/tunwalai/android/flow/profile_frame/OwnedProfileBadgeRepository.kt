/*
 * Source of a user's owned badges, looked up by id and delivered as a flow of Result-wrapped
 * lists.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface OwnedProfileBadgeRepository {
    suspend fun execute(melnevexId: String): Flow<Result<List<OwnedProfileFrameModel>>>
}
