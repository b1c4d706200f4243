/*
 * Builds a GetProfileSummaryUseCase for Koin from the scope's CatalogV2ApiRetro, resolved by type,
 * and does not use parameters supplied by the caller.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileSummaryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetProfileSummaryUseCaseDefinition : Function2<Scope, ParametersHolder, GetProfileSummaryUseCase> {

    override fun invoke(scope: Scope, it: ParametersHolder) = GetProfileSummaryUseCase(
        scope.get<CatalogV2ApiRetro>()
    )
}
