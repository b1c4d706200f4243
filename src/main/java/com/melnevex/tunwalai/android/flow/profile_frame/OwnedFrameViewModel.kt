/*
 * Hands out a user's owned frames by delegating to the repository's flow. Calling with a null id
 * throws IllegalArgumentException rather than emitting an error result.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class OwnedFrameViewModel(
    private val ownedFrameRepository: OwnedProfileFrameRepository
) : ViewModel() {
    suspend fun getOwnedFrameList(melnevexId: String?): Flow<Result<List<OwnedProfileFrameModel>>> {
        return melnevexId?.let { ownedFrameRepository.execute(it) }
            ?: throw IllegalArgumentException("MelnevexId == null")
    }
}
