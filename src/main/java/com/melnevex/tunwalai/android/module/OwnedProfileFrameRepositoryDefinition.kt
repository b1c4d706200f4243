/*
 * Koin definition that builds the owned profile frame repository over the service held by
 * MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OwnedProfileFrameRepositoryDefinition : Function2<Scope, ParametersHolder, OwnedProfileFrameRepository> {
    /**
     * Nothing is read from the scope or parameters; each call yields a new implementation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OwnedProfileFrameRepository {
        return OwnedProfileFrameRepositoryImpl(MemberAPI.apiService)
    }
}
