/*
 * Builds the same HomeWidgetRepositoryImpl over CatalogV2ApiRetro as HomeWidgetRepositoryFactory,
 * as a separate factory object for Koin.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepository
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NamedHomeWidgetRepositoryFactory : Function2<Scope, ParametersHolder, HomeWidgetRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): HomeWidgetRepository {
        // Parameters are unused; the only input is the API resolved from the scope, so both
        // factories yield equivalent repositories.
        return HomeWidgetRepositoryImpl(scope.get(CatalogV2ApiRetro::class))
    }
}
