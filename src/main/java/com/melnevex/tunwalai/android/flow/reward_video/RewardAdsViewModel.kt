/*
 * Keeps the reward-ad screen state. The button state is a StateFlow that starts at Loading and is
 * set from outside. Claim outcomes from the repository are relayed into a SharedFlow that has no
 * replay. Each claim runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.melnevex.tunwalai.android.flow.reward_video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RewardAdsViewModel(
    private val rewardVideoRepository: RewardVideoRepository,
) : ViewModel() {

    private val _buttonState = MutableStateFlow<RewardButtonState>(RewardButtonState.Loading)
    val buttonState: StateFlow<RewardButtonState> = _buttonState

    /**
     * With no replay or buffer, outcomes emitted while nobody collects are lost, so the screen
     * must subscribe before calling claimReward.
     */
    private val _claimRewardState = MutableSharedFlow<ClaimRewardState>()
    val claimRewardState: SharedFlow<ClaimRewardState> = _claimRewardState

    fun setButtonState(state: RewardButtonState) {
        viewModelScope.launch {
            _buttonState.emit(state)
        }
    }

    fun claimReward(melnevexId: String?, token: String) {
        // A null id returns at once and emits nothing.
        melnevexId ?: return
        viewModelScope.launch {
            rewardVideoRepository.claimRewardVideo(melnevexId, token).collect {
                _claimRewardState.emit(it)
            }
        }
    }
}
