/*
 * Builds a GetWriterStatusUseCase for Koin from the scope's UserApiService, resolved by type; any
 * parameters passed by the caller are left unused.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.flow.profile.domain.GetWriterStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetWriterStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetWriterStatusUseCase> {

    override fun invoke(scope: Scope, it: ParametersHolder) = GetWriterStatusUseCase(
        scope.get<UserApiService>()
    )
}
