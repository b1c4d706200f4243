/*
 * Produces a GetTunlistProfileUseCase for Koin, backed by the CatalogV2ApiRetro from the resolving
 * scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.tunlist.profile.GetTunlistProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetTunlistProfileUseCaseDefinition : Function2<Scope, ParametersHolder, GetTunlistProfileUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetTunlistProfileUseCase {
        // No injection parameter is read, so the result depends only on what the scope binds for
        // that API type.
        return GetTunlistProfileUseCase(
            scope.get<CatalogV2ApiRetro>()
        )
    }
}
