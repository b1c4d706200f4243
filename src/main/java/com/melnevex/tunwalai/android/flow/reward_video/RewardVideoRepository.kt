/*
 * Claims a video reward and streams its progress and outcome as states.
 */
package com.melnevex.tunwalai.android.flow.reward_video

import kotlinx.coroutines.flow.Flow

interface RewardVideoRepository {

    suspend fun claimRewardVideo(melnevexId: String, token: String): Flow<ClaimRewardState>
}
