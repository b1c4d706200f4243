/*
 * The four states the reward button can be put in through setButtonState.
 */
package com.melnevex.tunwalai.android.flow.reward_video

sealed class RewardButtonState {

    object Loading : RewardButtonState()
    object Ready : RewardButtonState()
    object ReclaimReward : RewardButtonState()
    object NoAds : RewardButtonState()
}
