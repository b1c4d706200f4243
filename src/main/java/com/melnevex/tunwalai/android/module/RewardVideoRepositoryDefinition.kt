/*
 * Koin definition that builds the reward video repository over the service held by MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.reward_video.RewardVideoRepository
import com.melnevex.tunwalai.android.flow.reward_video.RewardVideoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RewardVideoRepositoryDefinition : Function2<Scope, ParametersHolder, RewardVideoRepository> {
    /**
     * Both arguments are unused, and a new implementation is created per call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RewardVideoRepository {
        return RewardVideoRepositoryImpl(MemberAPI.apiService)
    }
}
