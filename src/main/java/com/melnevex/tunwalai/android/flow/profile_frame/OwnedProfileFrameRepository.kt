/*
 * Contract for loading a member's owned profile frames as a flow of Loading, then success or error
 * results.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface OwnedProfileFrameRepository {

    suspend fun execute(melnevexId: String): Flow<Result<MutableList<OwnedProfileFrameModel>>>

}
