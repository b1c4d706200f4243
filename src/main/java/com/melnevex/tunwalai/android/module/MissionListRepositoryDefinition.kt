/*
 * Koin definition that builds the mission list repository over the service held by MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.mission.MissionListRepository
import com.melnevex.tunwalai.android.flow.mission.MissionListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MissionListRepositoryDefinition : Function2<Scope, ParametersHolder, MissionListRepository> {
    /**
     * Neither argument is read; every call produces a new implementation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MissionListRepository {
        return MissionListRepositoryImpl(MemberAPI.apiService)
    }
}
