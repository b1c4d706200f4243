/*
 * Koin definition that builds the owned profile badge repository over the service held by
 * MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OwnedProfileBadgeRepositoryDefinition : Function2<Scope, ParametersHolder, OwnedProfileBadgeRepository> {
    /**
     * Scope and parameters are ignored, so each call constructs a separate implementation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OwnedProfileBadgeRepository {
        return OwnedProfileBadgeRepositoryImpl(MemberAPI.apiService)
    }
}
