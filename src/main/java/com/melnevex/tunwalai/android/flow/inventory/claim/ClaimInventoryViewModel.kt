/*
 * Connects the screen to the claim repository. Each claimItem call starts a coroutine in the
 * ViewModel scope. That coroutine publishes Loading and then the repository's result on a shared
 * flow that the UI collects.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ClaimInventoryViewModel(private val claimInventoryRepository: ClaimInventoryRepository) : ViewModel() {

    /**
     * With the default settings there is no replay, so a collector that subscribes late misses
     * earlier results.
     */
    private val _claimedInventoryFlow = MutableSharedFlow<Result<ClaimedInventoryResponseModel>>()
    val claimedInventoryFlow: SharedFlow<Result<ClaimedInventoryResponseModel>> = _claimedInventoryFlow

    fun claimItem(melnevexId: String?, itemId: Int, amount: Int) {
        // A null id ends the call without a word: nothing is emitted, not even Loading.
        if (melnevexId == null) return
        viewModelScope.launch {
            _claimedInventoryFlow.emit(Result.Loading)
            _claimedInventoryFlow.emit(claimInventoryRepository.claimItem(melnevexId, itemId, amount))
        }
    }

}
