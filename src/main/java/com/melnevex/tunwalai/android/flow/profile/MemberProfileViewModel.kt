/*
 * Runs the writer follow-update and star-giving requests for a profile screen, and turns method
 * calls into observable results. Each public method posts a params object into a private
 * MutableLiveData. switchMap maps each new params value to the LiveData of the matching use case's
 * flow. Requests therefore start only after a result LiveData is observed, and the latest params
 * decide which request's results are delivered.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.profile.domain.GiveWriterStarParams
import com.melnevex.tunwalai.android.flow.profile.domain.GiveWriterStarUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.UpdateWriterFollowingParams
import com.melnevex.tunwalai.android.flow.profile.domain.UpdateWriterFollowingUseCase

class MemberProfileViewModel(
    updateWriterFollowingUseCase: UpdateWriterFollowingUseCase,
    giveStarUseCase: GiveWriterStarUseCase
) : ViewModel() {

    private val updateFollowingParams = MutableLiveData<UpdateWriterFollowingParams>()
    private val giveStarParams = MutableLiveData<GiveWriterStarParams>()

    /**
     * When new params arrive, switchMap drops the previous source, so results from an earlier,
     * still-running request stop being delivered.
     */
    val updateFollowingResult: LiveData<Result<Boolean>> =
        updateFollowingParams.switchMap {
            updateWriterFollowingUseCase.invoke(it).asLiveData()
        }

    val giveWriterStarResult: LiveData<Result<Unit>> =
        giveStarParams.switchMap {
            giveStarUseCase.invoke(it).asLiveData()
        }

    fun updateWriterFollowing(melnevexId: String, authorMelnevexId: String, isFollowing: Boolean) {
        // postValue is asynchronous. If two calls happen before the main thread runs, only the
        // last params are applied, so only one request starts.
        updateFollowingParams.postValue(UpdateWriterFollowingParams(melnevexId, authorMelnevexId, isFollowing))
    }

    fun giveWriterStar(melnevexId: String, authorMelnevexId: String, stars: Int) {
        giveStarParams.postValue(GiveWriterStarParams(melnevexId, authorMelnevexId, stars))
    }

    /**
     * Builds the ViewModel with both use cases sharing UserAPI.apiService. The unchecked cast
     * returns a MemberProfileViewModel whatever modelClass is requested.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val writerApi = UserAPI.apiService
            return MemberProfileViewModel(
                UpdateWriterFollowingUseCase(writerApi),
                GiveWriterStarUseCase(writerApi)
            ) as T
        }
    }
}
