/*
 * Claims a video reward through the member API as a cold flow that runs the request each time it
 * is collected. It emits Loading first, then an outcome. A successful response gives Success. HTTP
 * 409 gives ErrorAlreadyClaimedToken, and any other code gives Error. Both failures wrap the
 * getErrorMessage text, and a thrown exception becomes Error.
 */
package com.melnevex.tunwalai.android.flow.reward_video

import com.melnevex.shared.models.ad.ClaimRewardAdsRequestModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.writer.schedule_post.getErrorMessage
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RewardVideoRepositoryImpl(
    private val memberApi: MemberApiService,
) : RewardVideoRepository {

    override suspend fun claimRewardVideo(
        melnevexId: String,
        token: String
    ): Flow<ClaimRewardState> = flow {
        // Emitted before the request starts, so collectors can show progress while it is in
        // flight.
        emit(ClaimRewardState.Loading)

        try {
            val response = memberApi.claimRewardAd(melnevexId, ClaimRewardAdsRequestModel(token))

            if (response.isSuccessful) {
                emit(ClaimRewardState.Success)
            } else if (response.code() == HttpURLConnection.HTTP_CONFLICT) {
                emit(ClaimRewardState.ErrorAlreadyClaimedToken(TunwalaiErrorException(response.getErrorMessage())))
            } else {
                emit(ClaimRewardState.Error(TunwalaiErrorException(response.getErrorMessage())))
            }
        } catch (error: Exception) {
            emit(ClaimRewardState.Error(error))
        }
    }.flowOn(Dispatchers.IO)
}
