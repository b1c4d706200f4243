/*
 * Outcomes of one reward claim: in progress, success, a general failure, or a token that was
 * already claimed.
 */
package com.melnevex.tunwalai.android.flow.reward_video

sealed class ClaimRewardState {

    object Loading : ClaimRewardState()
    object Success : ClaimRewardState()
    data class Error(val error: Throwable) : ClaimRewardState()
    data class ErrorAlreadyClaimedToken(val error: Throwable): ClaimRewardState()
}
