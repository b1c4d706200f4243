/*
 * Koin definition that builds the frame-badge update repository over the service held by
 * MemberAPI.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.flow.profile_frame.UpdateFrameBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.UpdateFrameBadgeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateFrameBadgeRepositoryDefinition : Function2<Scope, ParametersHolder, UpdateFrameBadgeRepository> {
    /**
     * Scope and parameters go unread; each call constructs a new implementation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateFrameBadgeRepository {
        return UpdateFrameBadgeRepositoryImpl(MemberAPI.apiService)
    }

}
