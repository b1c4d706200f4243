/*
 * Hands out a user's owned badges as the repository's flow of results. A null id throws
 * IllegalArgumentException instead of yielding an error result.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class OwnedBadgeViewModel(
    private val ownedBadgeRepository: OwnedProfileBadgeRepository
) : ViewModel() {
    suspend fun getOwnedBadgeList(melnevexId: String?): Flow<Result<List<OwnedProfileFrameModel>>> {
        return melnevexId?.let { ownedBadgeRepository.execute(it) }
            ?: throw IllegalArgumentException("MelnevexId == null")
    }
}
