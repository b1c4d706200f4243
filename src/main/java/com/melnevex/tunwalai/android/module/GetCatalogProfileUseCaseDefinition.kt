/*
 * Creates a GetCatalogProfileUseCase for Koin around the scope's CatalogProfileRepository, which
 * is resolved by type alone because injection parameters are never read.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetCatalogProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetCatalogProfileUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetCatalogProfileUseCase> {

    override fun invoke(scope: Scope, it: ParametersHolder) = GetCatalogProfileUseCase(
        scope.get<CatalogProfileRepository>()
    )
}
